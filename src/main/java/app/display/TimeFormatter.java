/*
 * Formats a millisecond duration as a clock string through the shared companion; hours appear only
 * when positive, while minutes and seconds are always two digits.
 */
package app.display;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TimeFormatter {
    @NotNull
    public static final TimeFormatter.TimeFormatterCompanion companion = new TimeFormatter.TimeFormatterCompanion((DefaultConstructorMarker) null);

    public  static final class TimeFormatterCompanion {

        /**
         * 根据 ms 时长获取播放时间
         * @param ms  多少毫秒
         * @return String
         */
        @NotNull
        public   final String  formatDuration(int ms){
                // Math.floor on the double quotient truncates to whole seconds: 3,725,999 ms gives
                // 3725 s, which splits into hour 1, minute 2 and second 5 and prints 01:02:05.
                int seconds = (int) Math.floor((double)ms/1000 );
                int second =  seconds % 60;
                int minute  =  (seconds / 60) % 60;
                int hour    =   (seconds / 3600);
                StringBuilder msBuilder = new StringBuilder("");
                // From ten hours on, the hour is printed unpadded, so 36,000,000 ms gives 10:00:00
                // and 100 hours gives 100:00:00.
                if (hour > 9){
                    msBuilder.append(hour);
                    msBuilder.append(":");
                }else {
                    if (hour > 0){
                        msBuilder.append("0");
                        msBuilder.append(hour);
                        msBuilder.append(":");
                    }
                }

             // The modulo keeps minutes below 60, and they are always printed, so 59,000 ms gives
             // 00:59.
             if (minute > 9){
                 msBuilder.append(minute);
                 msBuilder.append(":");
             }else {
                 if (minute > 0){
                     msBuilder.append("0");
                     msBuilder.append(minute);
                     msBuilder.append(":");
                 }else {
                     msBuilder.append("00");
                     msBuilder.append(":");
                 }
             }
            // Any negative input ends as 00:00: the minute and second remainders are zero or
            // negative and fall to the 00 branches, and the hour is not positive, so it is
            // omitted.
            if (second > 9){
                msBuilder.append(second);
            }else {
                if (second > 0){
                    msBuilder.append("0");
                    msBuilder.append(second);
                }else {
                    msBuilder.append("00");
                }
            }
                    return msBuilder.toString();
        }

        public TimeFormatterCompanion() {
        }

        public TimeFormatterCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
