package unnamed;

/**
 * Several picked pictures.
 */
public class PickedImages extends PickedFileList {
}
