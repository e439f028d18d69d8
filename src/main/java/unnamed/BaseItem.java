package unnamed;

/**
 * Base of the items a chooser hands back.
 */
public abstract class BaseItem {
}
