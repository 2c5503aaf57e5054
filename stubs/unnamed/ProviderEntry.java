// Stands in for emoji2's FontRequestEmojiCompatConfig: the metadata loader of the found font provider.
package unnamed;

public final class ProviderEntry {
    public final Object loader;

    public ProviderEntry(Object loader) {
        this.loader = loader;
    }
}
