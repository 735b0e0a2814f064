/*
 * Plain JUnit tests, run without Robolectric, for the one-rep-max formulae and for the order in
 * which SetTuple values sort. They cover whole reps, fractional reps, the NSCA tables past ten
 * reps, zero reps and sorting.
 */
package net.cyvero.nextset;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class OneRepMaxFormulaeTest {

	@Test
	public void wholeRepsUseTheFormulaAndOneRepIsTheWeight() {
		assertEquals(116.5, OneRepMaxFormulae.epley.eval(100, 5), 1e-9);
		assertEquals(100, OneRepMaxFormulae.epley.eval_reverse(116.5, 5), 1e-9);
		assertEquals(100, OneRepMaxFormulae.brzycki.eval(100, 1), 1e-9);
	}

	@Test
	public void fractionalRepsInterpolateBetweenWholeReps() {
		// 2.25 reps lie a quarter of the way from 2 to 3, so the expected value weights eval at 2
		// by 0.75 and eval at 3 by 0.25.
		double expected = 0.75 * OneRepMaxFormulae.epley.eval(100, 2) + 0.25 * OneRepMaxFormulae.epley.eval(100, 3);
		assertEquals(expected, OneRepMaxFormulae.epley.eval(100, 2.25), 1e-9);
	}

	@Test
	public void nscaTablesExtendPastTenRepsAndZeroRepsGiveZero() {
		assertEquals(149.4, OneRepMaxFormulae.nsca_squat.eval(100, 12), 1e-9);
		assertEquals(0, OneRepMaxFormulae.nsca_bench.eval(100, 0), 1e-9);
		assertEquals(0, OneRepMaxFormulae.nsca_deadlift.eval_reverse(100, 0), 1e-9);
	}

	@Test
	public void setsSortByNewOneRepMaxWithTheHeaderFirst() {
		SetTuple high = new SetTuple(100, 5, 120, 110);
		SetTuple low = new SetTuple(100, 3, 115, 110);
		SetTupleHeader header = new SetTupleHeader();
		List<SetTuple> sets = new ArrayList<SetTuple>();
		Collections.addAll(sets, high, header, low);
		// The header must sort first, then the tuples ascending, so the 115 tuple precedes the 120
		// one.
		Collections.sort(sets);
		assertEquals(header, sets.get(0));
		assertEquals(low, sets.get(1));
		assertEquals(high, sets.get(2));
	}
}
