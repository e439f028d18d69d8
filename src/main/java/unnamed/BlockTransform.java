/*
 * Contract for a step that reads input bytes into output bytes.
 */
package unnamed;

/**
 * One step of the bitsliced network over a shared CipherState.
 */
interface BlockTransform {
    void process(byte[] input, byte[] output);
}
