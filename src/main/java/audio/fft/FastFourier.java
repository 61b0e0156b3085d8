package audio.fft;

/**
 * Radix-2 fast Fourier transform of a real signal over Complex values.
 */
public final class FastFourier {

    /**
     * Transforms the largest power-of-two run of the signal from start, and returns the amplitude of
     * each frequency bin of the lower half (2|X|/n).
     */
    public static double[] transform(double[] signal, int start) {
        int n = Integer.highestOneBit(signal.length - start);
        Complex[] x = new Complex[n];
        for (int i = 0; i < n; i++) {
            x[i] = new Complex(signal[start + i], 0);
        }
        Complex[] spectrum = fft(x);
        double[] amplitudes = new double[n / 2];
        for (int k = 0; k < amplitudes.length; k++) {
            amplitudes[k] = spectrum[k].magnitude() * 2 / n;
        }
        return amplitudes;
    }

    public static Complex[] fft(Complex[] x) {
        int n = x.length;
        if (n == 1) {
            return new Complex[]{x[0]};
        }
        Complex[] even = new Complex[n / 2];
        Complex[] odd = new Complex[n / 2];
        for (int i = 0; i < n / 2; i++) {
            even[i] = x[2 * i];
            odd[i] = x[2 * i + 1];
        }
        Complex[] e = fft(even);
        Complex[] o = fft(odd);
        Complex[] result = new Complex[n];
        for (int k = 0; k < n / 2; k++) {
            double angle = -2 * Math.PI * k / n;
            Complex t = new Complex(Math.cos(angle), Math.sin(angle)).multiply(o[k]);
            result[k] = e[k].add(t);
            result[k + n / 2] = e[k].subtract(t);
        }
        return result;
    }
}
