/*
 * Robolectric tests that drive LocationTracker through the shadow LocationManager, with the test
 * class as the tracker's observer. Each reported fix and error is collected in one of two lists,
 * and the assertions read those lists. setUp hands the application to ContextProvider before any
 * tracker exists, and each test sets permissions and provider states before calling track().
 */
package com.appnext.base.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.ArrayList;
import java.util.List;

// Uses the tracker as its callers do, and is their observer.
@RunWith(RobolectricTestRunner.class)
public class LocationTrackerTest implements LocationObserver {
	final List<Location> locations = new ArrayList<Location>();
	final List<String> errors = new ArrayList<String>();
	Application app;
	ShadowLocationManager locationManager;

	public void onLocation(Location location) {
		locations.add(location);
	}

	public void onError(String error) {
		errors.add(error);
	}

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		ContextProvider.setContext(app);
		locationManager = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
	}

	/**
	 * Every fix has the same coordinates, so only provider and accuracy tell two fixes apart.
	 */
	static Location location(String provider, float accuracy) {
		Location location = new Location(provider);
		location.setLatitude(60.17);
		location.setLongitude(24.94);
		location.setAccuracy(accuracy);
		return location;
	}

	/**
	 * The observer is set before init, so an error raised inside init already reaches the errors
	 * list without idling the looper.
	 */
	LocationTracker track() {
		LocationTracker tracker = new LocationTracker();
		tracker.setObserver(this);
		tracker.init();
		return tracker;
	}

	@Test
	public void reportsTheLocationOnceAndStopsItsUpdates() {
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		track();
		// Two fixes arrive, the second more accurate, yet only the first one, with accuracy 5, is
		// expected to be reported.
		locationManager.simulateLocation(location(LocationManager.GPS_PROVIDER, 5));
		locationManager.simulateLocation(location(LocationManager.GPS_PROVIDER, 3));
		// Idling the main looper runs any callbacks posted by the shadow manager before the
		// assertions look.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, locations.size());
		assertEquals(5, locations.get(0).getAccuracy(), 0);
		assertTrue(errors.isEmpty());
	}

	@Test
	public void stopEndsTracking() {
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
		locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		// stop() runs right after init, so the simulated fix must reach no observer.
		track().stop();
		locationManager.simulateLocation(location(LocationManager.GPS_PROVIDER, 5));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(locations.isEmpty());
	}

	@Test
	public void withoutPermissionOrGpsItReportsWhy() {
		track();
		assertEquals("no location permissions", errors.get(0));
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		// A second tracker adds its error to the same list, which is why the GPS message is read
		// at index 1.
		track();
		assertEquals("Location settings are not satisfied: GPS is off", errors.get(1));
		assertTrue(locations.isEmpty());
	}

	@Test
	public void lastLocationIsTheMostAccurateOneKnown() {
		locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		locationManager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		Location network = location(LocationManager.NETWORK_PROVIDER, 20);
		locationManager.setLastKnownLocation(LocationManager.GPS_PROVIDER, location(LocationManager.GPS_PROVIDER, 50));
		locationManager.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, network);
		// Known fixes alone are not enough: without a location permission, null is expected.
		assertNull(LocationTracker.getLastLocation());
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		// A smaller accuracy value is the better fix, so the network fix (20) wins over the GPS
		// fix (50).
		assertEquals(20, LocationTracker.getLastLocation().getAccuracy(), 0);
	}
}
