/*
 * An immutable complex number: add, subtract and multiply each return a new instance and leave
 * both operands unchanged.
 */
package audio.fft;

import java.util.Objects;

public class Complex {
    public final double real;
    public final double imag;

    public Complex(double real, double imag) {
        this.real = real;
        this.imag = imag;
    }

    public double magnitude() {
        // hypot computes sqrt(real²+imag²) without overflow in the intermediate squares; for 3+4i
        // the result is 5.0.
        return Math.hypot(real, imag);
    }

    public double getImag() {
        return imag;
    }

    public Complex subtract(Complex impedance) {
        //复数减法
        double real = this.real - impedance.real;
        double imag = this.imag - impedance.imag;
        return new Complex(real, imag);
    }

    public Complex add(Complex impedance) {
        //复数加法
        double real = this.real + impedance.real;
        double imag = this.imag + impedance.imag;
        return new Complex(real, imag);
    }

    public double getReal() {
        return real;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // The exact-class check means a subclass instance never equals a Complex, which keeps
        // equals symmetric.
        if (Complex.class != obj.getClass()) {
            return false;
        }
        Complex other = (Complex) obj;
        return real == other.real && imag == other.imag;
    }

    //复数乘法
    public Complex multiply(Complex val) {
        // Follows (a+bi)(c+di) = (ac−bd) + (ad+bc)i. Example: (1+2i)(3+4i) = (3−8) + (4+6)i =
        // −5+10i.
        double real = this.real * val.real - this.imag * val.imag;
        double imag = this.real * val.imag + this.imag * val.real;
        return new Complex(real, imag);
    }

    @Override
    public int hashCode() {
        return Objects.hash(real, imag);
    }

    @Override
    public String toString() {
        return String.format("hypot: %s, complex: %s+%si", this.magnitude(), this.real, this.imag);
    }
}
