package audio.fft;

/**
 * Turns 16-bit little-endian PCM into a windowed signal for FastFourier, and its spectrum into
 * bytes 0..127 for a visualiser: linear amplitude (Original) or decibels from -60 to 0 dB.
 */
public final class FftUtils {

    public static double[] toSignal(byte[] pcm) {
        double[] signal = new double[pcm.length / 2];
        for (int i = 0; i < signal.length; i++) {
            signal[i] = (short) ((pcm[2 * i] & 0xff) | (pcm[2 * i + 1] << 8)) / 32768.0;
        }
        return signal;
    }

    /**
     * The largest power-of-two run from the start, under a Hann window.
     */
    public static double[] prepareSignal(double[] signal) {
        int n = Integer.highestOneBit(signal.length);
        double[] windowed = new double[n];
        for (int i = 0; i < n; i++) {
            windowed[i] = signal[i] * 0.5 * (1 - Math.cos(2 * Math.PI * i / (n - 1)));
        }
        return windowed;
    }

    public static byte[] toOriginalBytes(double[] amplitudes) {
        byte[] bytes = new byte[amplitudes.length];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Math.min(127, Math.round(amplitudes[i] * 127));
        }
        return bytes;
    }

    public static byte[] toBytes(double[] amplitudes) {
        byte[] bytes = new byte[amplitudes.length];
        for (int i = 0; i < bytes.length; i++) {
            double db = 20 * Math.log10(Math.max(amplitudes[i], 1e-6));
            bytes[i] = (byte) Math.max(0, Math.min(127, Math.round((db + 60) / 60 * 127)));
        }
        return bytes;
    }
}
