/*
 * Describes one fragment operation: a command code, the target fragment, enter, exit and pop
 * animation ids, and lifecycle caps before and after.
 */
package unnamed;

public final class FragmentOp {
    public int cmd;
    public FragmentInstance fragment;
    public int enterAnim;
    public int exitAnim;
    public int popEnterAnim;
    public int popExitAnim;
    public LifecycleState oldMaxState;
    public LifecycleState currentMaxState;
    public boolean fromExpandedOp;

    public FragmentOp() {
    }

    public FragmentOp(int cmd, FragmentInstance fragment) {
        this.cmd = cmd;
        this.fragment = fragment;
        this.fromExpandedOp = false;
        // Both max states start at RESUMED.
        LifecycleState lifecycleState = LifecycleState.RESUMED;
        this.oldMaxState = lifecycleState;
        this.currentMaxState = lifecycleState;
    }

    public FragmentOp(int cmd, FragmentInstance fragment, int flags) {
        this.cmd = cmd;
        this.fragment = fragment;
        // Differs from the two-argument form only in setting fromExpandedOp to true.
        this.fromExpandedOp = true;
        LifecycleState lifecycleState = LifecycleState.RESUMED;
        this.oldMaxState = lifecycleState;
        this.currentMaxState = lifecycleState;
    }

}
