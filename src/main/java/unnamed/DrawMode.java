/*
 * Single-value enum; any other value, including null, turns off ImageViewTouchAndDraw's touch
 * handling.
 */
package unnamed;

/**
 * What touches on an ImageViewTouchAndDraw do. IMAGE: they pan and zoom the picture.
 */
public enum DrawMode {
    IMAGE
}
