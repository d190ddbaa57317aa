/*
 * Checks that makeServiceCall returns null both for an unknown path on news.example and for a host
 * under .invalid, a top-level name reserved never to resolve.
 */
package com.valbefen.org.util;

import static org.junit.Assert.assertNull;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ServiceHandlerTest {

	@BeforeClass
	public static void startStub() throws Exception {
		StubServer.start();
	}

	@Test
	public void failedCallReturnsNull() {
		ServiceHandler handler = new ServiceHandler();
		assertNull(handler.makeServiceCall("http://news.example/no/such/service", 1));
		assertNull(handler.makeServiceCall("http://unknown-host.invalid/", 1));
	}
}
