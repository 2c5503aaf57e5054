/*
 * Deferred action bound to one owner: when run, it calls refresh on the owner if caseId is 1 and
 * dispose for every other id, then returns Unit so it can serve as a callback with no result.
 */
package unnamed;

import kotlin.Unit;

public final class ActionRunner extends FunctionBase implements Callback {
    public final int caseId;
    public final ActionOwner owner;

    public ActionRunner(ActionOwner actionOwner, int caseId) {
        super(0);
        this.caseId = caseId;
        this.owner = actionOwner;
    }

    @Override
    public final Object run() {
        int caseId = this.caseId;
        ActionOwner owner = this.owner;
        switch (caseId) {
            case 0:
                owner.dispose();
                return Unit.INSTANCE;
            case 1:
                owner.refresh();
                return Unit.INSTANCE;
            default:
                owner.dispose();
                return Unit.INSTANCE;
        }
    }
}
