/*
 * Checks that zza behaves as a set with standard Collection results. add and remove return whether
 * they changed it, duplicates count once, and its contents copy into a HashSet.
 */
package com.google.android.gms.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class ZzaTest {

	@Test
	public void holdsEachElementOnce() {
		zza set = new zza();
		assertTrue(set.add("snow"));
		// A second add of an equal element returns false and leaves the size alone.
		assertFalse(set.add("snow"));
		assertTrue(set.add("ice"));
		assertEquals(2, set.size());
		assertTrue(set.contains("ice"));
		assertEquals(new HashSet<Object>(Arrays.asList("snow", "ice")), new HashSet<Object>(set));
		assertTrue(set.remove("snow"));
		assertFalse(set.remove("snow"));
		assertFalse(set.contains("snow"));
		set.clear();
		assertTrue(set.isEmpty());
	}

	@Test
	public void addAllTellsWhetherAnythingWasAdded() {
		// The list constructor drops the repeated "snow", giving two elements.
		zza set = new zza(Arrays.asList("snow", "ice", "snow"));
		assertEquals(2, set.size());
		zza other = new zza(Arrays.asList("ice"));
		// addAll returns true only when at least one element was new; here every element of other
		// is already present.
		assertFalse(set.addAll(other));
		other.add("frost");
		assertTrue(set.addAll(other));
		assertEquals(3, set.size());
		assertTrue(set.contains("frost"));
		assertFalse(set.addAll(Arrays.asList("frost", "ice")));
		assertTrue(set.addAll(Arrays.asList("sleet")));
	}
}
