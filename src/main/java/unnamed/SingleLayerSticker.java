/*
 * A BaseSticker variant whose getMaxLayers reports a limit of one layer.
 */
package unnamed;

public class SingleLayerSticker extends BaseSticker {

    @Override
    protected int getMaxLayers() {
        return 1;
    }
}
