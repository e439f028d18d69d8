// Stand-in for the ad SDK's request, which is not served: it carries nothing, as there is nothing
// to fetch.
package unnamed;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
