/*
 * Tests a slot-table writer and a few UI elements. The first test moves an anchored group from one
 * table into another at the writer's cursor. The second ends a movable-content placement, so the
 * writer climbs to the root and the applier steps back along its node stack. The third covers how
 * modifiers fold and evaluate, and how a corner size is computed. Each test builds its tables by
 * hand with the group helper, then checks sizes, positions and list contents.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ComposeFragmentsTest {
    /**
     * Appends an anchor with the given key, node flag and size to the table's group list. As the
     * later numbers show, the size counts the group itself plus all of its descendants.
     */
    private static Anchor group(SlotTable table, String key, boolean node, int size) {
        Anchor anchor = new Anchor(key, node);
        anchor.size = size;
        table.groups.add(anchor);
        return anchor;
    }

    @Test
    public void insertSlotsMovesTheAnchoredGroupIntoTheWriter() {
        SlotTable from = new SlotTable();
        Anchor detached = group(from, "detached", false, 3);
        Anchor moved = group(from, "moved", false, 2);
        Anchor child = group(from, "child", true, 1);
        Anchor kept = group(from, "kept", false, 1);
        SlotTable table = new SlotTable();
        Anchor root = group(table, "root", false, 1);
        SlotWriter writer = new SlotWriter(table);
        writer.parent = 0;
        writer.current = 1;

        // Moving "moved" (size 2, including its node child) out of the source table leaves
        // detached and kept behind. Detached shrinks from 3 to 1, root grows from 1 to 3, and
        // current advances from 1 to 3 by the size of the moved group.
        ContextAnchorOp.INSTANCE.apply(new OperationArgs(moved, from), null, writer, null);
        assertEquals(List.of(root, moved, child), table.groups);
        assertEquals(3, root.size);
        assertEquals(List.of(detached, kept), from.groups);
        assertEquals(1, detached.size);
        assertEquals(3, writer.current);
        assertEquals("from", ContextAnchorOp.INSTANCE.getArgName(1));
        assertEquals("ObjectParameter(2)", ContextAnchorOp.INSTANCE.getArgName(2));
        // A second move from index 0 of the source table must throw IllegalStateException.
        assertThrows(IllegalStateException.class, () -> writer.moveFrom(from, 0));
    }

    @Test
    public void endMovableContentPlacementClimbsOutToGroupZero() {
        SlotTable table = new SlotTable();
        group(table, "content", false, 4);
        group(table, "box", true, 3);
        group(table, "inner", false, 2);
        group(table, "leaf", false, 1);
        SlotWriter writer = new SlotWriter(table);
        writer.parent = 2;
        writer.current = 3;
        NodeApplier applier = new NodeApplier("box node");
        applier.stack.add("root node");

        // The writer starts inside "inner" (parent 2, current 3). The default stage must climb out
        // to parent -1 and set current to 4, the end of the four-group table. The applier must
        // return from "box node" to "root node", the entry pushed below it on its stack.
        DefaultStage.DEFAULT.apply(new OperationArgs(), applier, writer, null);
        assertEquals(-1, writer.parent);
        assertEquals(4, writer.current);
        assertEquals("root node", applier.current);
    }

    @Test
    public void glanceAndMaterialElements() {
        PaddingModifier padding = new PaddingModifier(null, null, null, null, null, null);
        // Accept folds the single element into the accumulator, so the returned list holds only
        // the padding modifier itself.
        assertEquals(List.of(padding), padding.accept(new ArrayList<>(), (list, element) -> {
            ((List) list).add(element);
            return list;
        }));
        assertTrue(padding.evaluate(element -> element == padding));
        assertFalse(padding.evaluate(element -> false));
        assertTrue(padding.isSupported(new Node(24)));

        // A 50% corner of a 100x40 rect gives 20, which is 0.5 times 40, the shorter side. Two
        // corner sizes with the same percentage compare equal by value.
        assertEquals(20f, new PercentCornerSize(0.5f).calculate(new RectF(0, 0, 100, 40)), 0f);
        assertEquals(new PercentCornerSize(0.5f), new PercentCornerSize(0.5f));
    }
}
