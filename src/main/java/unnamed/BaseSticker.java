/*
 * Abstract root; each subclass reports its own layer limit.
 */
package unnamed;

/**
 * Base of the layered stickers; each kind says how many layers it allows.
 */
public abstract class BaseSticker {

    protected abstract int getMaxLayers();
}
