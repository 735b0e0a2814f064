/*
 * Holds shared formula objects that turn a weight m lifted for r reps into an estimated one-rep
 * maximum (eval), and turn that maximum back into the weight for r reps (eval_reverse). Each
 * formula supplies only the integer-rep pair. The abstract base blends the two neighbouring
 * integer results for fractional reps. Three formulas are closed-form in r; three scale by
 * per-lift tables read through coefLookup, which extrapolates past ten reps.
 */
package net.cyvero.nextset;

/**
 * Class that contains various 1rm formulae.
 *
 */
public class OneRepMaxFormulae {

	public static abstract class OneRepMaxFormula implements OneRepMaxFormulaInterface {
		/**
		 * Implement floating point versions of eval and eval_reverse that
		 * interpolate between the correct integer values.
		 */
		public double eval(double m, double r) {
			double a = eval(m, (int) Math.floor(r));
			double b = eval(m, (int) Math.ceil(r));
			// r % 1.0 is the fractional part, so r = 2.25 gives 0.75 of the 2-rep value plus 0.25
			// of the 3-rep value; for whole r, floor and ceil agree and the single value comes
			// back.
			return b + (a - b) * (1.0 - r % 1.0);
		}

		public double eval_reverse(double m, double r) {
			double a = eval_reverse(m, (int) Math.floor(r));
			double b = eval_reverse(m, (int) Math.ceil(r));
			return b + (a - b) * (1.0 - r % 1.0);
		}
	}

	public interface OneRepMaxFormulaInterface {
		public double eval(double m, int r);

		public double eval_reverse(double m, int r);
	}

	/*
	 * Convenience method to look up multiplicative coefficient values in
	 * <coefs> for number of repetitions <reps>. If <reps> is greater than the
	 * length of <coefs>, then extrapolates.
	 */
	private static double coefLookup(double[] coefs, int reps) {
		// Reps of zero or less give 0.0, but the table formulas check r > 0 before calling, so
		// their eval_reverse never divides by it.
		if (reps > 0) {
			if (reps <= coefs.length) {
				return coefs[reps - 1];
			} else {
				// Past the table, the value grows by the last step per extra rep: squat at 12 reps
				// gives 1.41 + (1.41 - 1.368) * 2 = 1.494.
				double coef_last = coefs[coefs.length - 1];
				double coef_diff = coefs[coefs.length - 1] - coefs[coefs.length - 2];
				return coef_last + coef_diff * (reps - coefs.length);
			}
		} else
			return 0.0;
	}

	public static final OneRepMaxFormula epley = new OneRepMaxFormula() {
		public double eval(double m, int r) {
			// One rep returns m unchanged; m = 100, r = 5 gives 116.5, and eval_reverse divides
			// that back to 100.
			return r == 1 ? m : m * (1.0 + 0.033 * r);
		}

		public double eval_reverse(double m, int r) {
			return r == 1 ? m : m / (1.0 + 0.033 * r);
		}
	};

	public static final OneRepMaxFormula brzycki = new OneRepMaxFormula() {
		public double eval(double m, int r) {
			return r == 1 ? m : m / (1.0278 - 0.0278 * r);
		}

		public double eval_reverse(double m, int r) {
			return r == 1 ? m : m * (1.0278 - 0.0278 * r);
		}
	};

	public static final OneRepMaxFormula lander = new OneRepMaxFormula() {
		public double eval(double m, int r) {
			return r == 1 ? m : m / (1.013 - 0.0267123 * r);
		}

		public double eval_reverse(double m, int r) {
			return r == 1 ? m : m * (1.013 - 0.0267123 * r);
		}
	};

	private static final double[ /* reps */] nsca_squat_coef = new double[] { 1.0, /* 1 */
			1.0475, /* 2 */
			1.13, /* 3 */
			1.1575, /* 4 */
			1.2, /* 5 */
			1.242, /* 6 */
			1.284, /* 7 */
			1.326, /* 8 */
			1.368, /* 9 */
			1.41 }; /* 10 */

	private static final double[ /* reps */] nsca_bench_coef = new double[] { 1.0, /* 1 */
			1.035, /* 2 */
			1.08, /* 3 */
			1.115, /* 4 */
			1.15, /* 5 */
			1.18, /* 6 */
			1.22, /* 7 */
			1.255, /* 8 */
			1.29, /* 9 */
			1.325 }; /* 10 */

	private static final double[ /* reps */] nsca_deadlift_coef = new double[] { 1.0, /* 1 */
			1.065, /* 2 */
			1.13, /* 3 */
			1.147, /* 4 */
			1.164, /* 5 */
			1.181, /* 6 */
			1.198, /* 7 */
			1.22, /* 8 */
			1.232, /* 9 */
			1.24 }; /* 10 */

	/*
	 * These formulas estimate the RMax for a set of <m>x<r>i.e. <m> weight
	 * lifted for <r> reps.
	 */
	public static final OneRepMaxFormula nsca_squat = new OneRepMaxFormula() {
		// Multiplying here and dividing in eval_reverse by the same coefficient makes the pair
		// exact inverses for any r > 0.
		public double eval(double m, int r) {
			return (r > 0 ? m * coefLookup(nsca_squat_coef, r) : 0);
		}

		public double eval_reverse(double m, int r) {
			return (r > 0 ? m / coefLookup(nsca_squat_coef, r) : 0);
		}
	};

	public static final OneRepMaxFormula nsca_bench = new OneRepMaxFormula() {
		public double eval(double m, int r) {
			return (r > 0 ? m * coefLookup(nsca_bench_coef, r) : 0);
		}

		public double eval_reverse(double m, int r) {
			return (r > 0 ? m / coefLookup(nsca_bench_coef, r) : 0);
		}
	};

	public static final OneRepMaxFormula nsca_deadlift = new OneRepMaxFormula() {
		public double eval(double m, int r) {
			return (r > 0 ? m * coefLookup(nsca_deadlift_coef, r) : 0);
		}

		public double eval_reverse(double m, int r) {
			return (r > 0 ? m / coefLookup(nsca_deadlift_coef, r) : 0);
		}
	};
}
