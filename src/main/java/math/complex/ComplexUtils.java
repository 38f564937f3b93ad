/*
 * Turns real samples into Complex values with zero imaginary parts, one per sample and in the same
 * order.
 */
package math.complex;

public abstract class ComplexUtils {

	public static Complex[] toComplexArray(double[] samples) {
		Complex[] c = new Complex[samples.length];
		for (int i=0; i< samples.length; i++) {
			c[i] = new Complex(samples[i], 0);
		}
		return c;
	}
}
