/*
 * Callback contract that ImagePicker.submit reports to; AddBackgroundActivity implements it.
 */
package unnamed;

/**
 * Receives what ImagePicker makes of a pick: one picture, several, or the failure's message.
 */
public interface ImagePickerListener {
    void onImagePicked(PickedImage image);

    void onImagesPicked(PickedImages images);

    void onError(String message);
}
