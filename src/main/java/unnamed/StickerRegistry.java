/*
 * Exposes one static list that every caller shares and can change directly.
 */
package unnamed;

import java.util.ArrayList;

public class StickerRegistry {
    static ArrayList<StickerRegistry> instances = new ArrayList<>();

    public static ArrayList<StickerRegistry> getInstances(){
        return instances;
    }
}
