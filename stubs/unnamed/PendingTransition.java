// Stands in for androidx.fragment's special-effects transition info: the operation's owner and its end listener.
package unnamed;

public final class PendingTransition {
    public interface EndListener {
        void onTransitionEnd(PendingTransition transition);
    }

    public static final class Owner {
        public final EndListener listener;

        public Owner(EndListener listener) {
            this.listener = listener;
        }
    }

    public final Owner owner;

    public PendingTransition(Owner owner) {
        this.owner = owner;
    }
}
