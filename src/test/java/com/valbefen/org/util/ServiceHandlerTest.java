package com.valbefen.org.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ServiceHandlerTest {

	@BeforeClass
	public static void startStub() throws Exception {
		StubServer.start();
	}

	@Test
	public void getReturnsTheBody() throws Exception {
		String body = new ServiceHandler().makeServiceCall("http://news.example/AICC_News.svc/News?id=2", 1);
		JSONArray news = new JSONObject(body).getJSONArray("GetNewsByIdResult");
		assertEquals(2, news.length());
		assertEquals(3, news.getJSONObject(0).getInt("AId"));
	}

	@Test
	public void failedCallReturnsNull() {
		ServiceHandler handler = new ServiceHandler();
		assertNull(handler.makeServiceCall("http://news.example/no/such/service", 1));
		assertNull(handler.makeServiceCall("http://unknown-host.invalid/", 1));
	}

	@Test
	public void postIsStoredOverTls() throws Exception {
		File dir = new File(StubServer.OUT, "InsertManifesto");
		int before = dir.exists() ? dir.list().length : 0;
		String answer = new ServiceHandler().putDataToServer("https://api.example/Manifesto.svc/InsertManifesto",
				new JSONObject().put("Idea", "More parks").put("Name", "Asha"));
		assertTrue(answer.contains("true"));
		File stored = new File(dir, (before + 1) + ".json");
		JSONObject record = new JSONObject(new String(Files.readAllBytes(stored.toPath()), "UTF-8"));
		assertEquals("More parks", record.getString("Idea"));
	}
}
