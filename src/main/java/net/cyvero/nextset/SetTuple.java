/*
 * Records one candidate set, with its weight, reps, the one-rep estimate it implies, the earlier
 * estimate and their difference. Sorting ranks sets by the new estimate. The highlight flag is the
 * only field that changes after construction.
 */
package net.cyvero.nextset;

public class SetTuple implements Comparable<SetTuple> {
	private double weight;
	private int reps;
	private double new_rm1;
	private double rm1_difference;
	private final double old_rm1;
	private boolean highlight;

	public SetTuple(double weight, int reps, double new_rm1, double old_rm1) {
		this.weight = weight;
		this.reps = reps;
		this.new_rm1 = new_rm1;
		// Fixed at construction: new 110 against old 100 stores 10.
		this.rm1_difference = new_rm1 - old_rm1;
		this.old_rm1 = old_rm1;
		this.highlight = false;
	}

	public double getNewRm1() {
		return this.new_rm1;
	}

	public double getOldRm1() {
		return this.old_rm1;
	}

	public double getRm1Difference() {
		return this.rm1_difference;
	}

	public int getReps() {
		return this.reps;
	}

	public double getWeight() {
		return this.weight;
	}

	public boolean getHighlight() {
		return this.highlight;
	}

	public void setHighlight(boolean highlight) {
		this.highlight = highlight;
	}

	@Override
	public int compareTo(SetTuple setTuple) {
		// Weight and reps are ignored, so equal estimates compare as 0.
		return Double.compare(this.new_rm1, setTuple.getNewRm1());
	}
}
