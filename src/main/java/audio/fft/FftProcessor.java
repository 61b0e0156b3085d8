package audio.fft;

import app.util.Logger;

/**
 * 快速傅里叶处理器
 */
public class FftProcessor {

    public static final String TAG = "d";

    public enum FftMode {
        /**
         * 兼容苹果手机原始音乐变化效果
         */
        Original,
        /**
         * 添加低频效果，更加适合听音乐，听起来有更明显变化
         */
        Music,
        /**
         * 添加人的说话频率效果，高低不同音色效果更加明显~
         */
        People,
        /**
         * 最大音效范围，此效果与原始音效区别很大
         */
        Maximal
    }

    public FftMode mode = FftMode.Original;

    public FftProcessor(FftMode mode) {
        // 使用传入的模式
        this.mode = mode;
    }

    public byte[] transform(final byte[] sample) {
        // Inputs shorter than 1024 bytes yield null, which callers must handle.
        if (sample.length < 1024) {
            Logger.debug(TAG, "makeFftData");
            return null;
        }
        //原始数据转为模拟信号
        double[] real = FftUtils.toSignal(sample);
        double[] imag = FftUtils.prepareSignal(real);
        //利用傅里叶变换处理数据
        double[] fft = FastFourier.transform(imag, 0);
        // mode is set by the constructor and, being a public field, may also be changed after
        // construction.
        switch (mode) {
            case Original:
                return FftUtils.toOriginalBytes(fft);
            default:
                return FftUtils.toBytes(fft);
        }
    }

}
