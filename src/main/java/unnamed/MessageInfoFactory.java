/*
 * Looks up MessageInfo for message classes by kind; DEFAULT uses kind 0, the only kind with a
 * lookup.
 */
package unnamed;

public final class MessageInfoFactory implements MessageInfoLookup {

    public static final MessageInfoFactory DEFAULT = new MessageInfoFactory(0);
    public final int kind;

    public MessageInfoFactory(int i) {
        this.kind = i;
    }

    @Override
    public MessageInfo messageInfoFor(Class cls) {
        switch (this.kind) {
            case 0:
                if (GeneratedMessage.class.isAssignableFrom(cls)) {
                    try {
                        return (MessageInfo) GeneratedMessage.defaultInstance(cls.asSubclass(GeneratedMessage.class)).dynamicMethod(3);
                    } catch (Exception e) {
                        Logger.error("Unable to get message info for ".concat(cls.getName()), e);
                    }
                } else {
                    Logger.warn("Unsupported message type: ".concat(cls.getName()));
                }
                return null;
            default:
                throw new IllegalStateException("This should never be called.");
        }
    }

    @Override
    public boolean isSupported(Class cls) {
        // Kind 0 supports GeneratedMessage and all its subclasses, the same classes messageInfoFor
        // tries to resolve; every other kind supports nothing.
        switch (this.kind) {
            case 0:
                return GeneratedMessage.class.isAssignableFrom(cls);
            default:
                return false;
        }
    }
}
