package com.soyaa.checklist;

import static org.junit.Assert.*;

import com.soyaa.checklist.helper.FtpUploader;
import com.soyaa.checklist.helper.UploadError;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.impl.DefaultFtpServer;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** Uploads to an FTP server that the test starts on 127.0.0.1. */
public class FtpUploaderTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void storesTheFileAndReportsErrors() throws Exception {
		File home = folder.newFolder("home");
		File pdf = folder.newFile("report.pdf");
		Files.write(pdf.toPath(), "%PDF-1.4 report".getBytes("US-ASCII"));
		FtpServerFactory factory = new FtpServerFactory();
		ListenerFactory listener = new ListenerFactory();
		listener.setServerAddress("127.0.0.1");
		// Port 0 lets the system choose a free port; the real one is read back after start().
		listener.setPort(0);
		factory.addListener("default", listener.createListener());
		BaseUser user = new BaseUser();
		user.setName("u");
		user.setPassword("p");
		user.setHomeDirectory(home.getPath());
		user.setAuthorities(List.of(new WritePermission()));
		factory.setUserManager(new PropertiesUserManagerFactory().createUserManager());
		factory.getUserManager().save(user);
		FtpServer server = factory.createServer();
		server.start();
		// The listener's port is known only once the server runs.
		int port = ((DefaultFtpServer) server).getListener("default").getPort();
		try {
			UploadError error = new UploadError();
			// A null result means success; the file must then exist in the user's home as "r.pdf"
			// with the same bytes.
			assertNull(FtpUploader.upload("127.0.0.1:" + port, "u", "p", null, "r.pdf", pdf, error, null, 0f, 100f, true));
			assertArrayEquals(Files.readAllBytes(pdf.toPath()), Files.readAllBytes(new File(home, "r.pdf").toPath()));
			// The password "x" does not match, so a message comes back and "x.pdf" is never
			// written.
			assertNotNull(FtpUploader.upload("127.0.0.1:" + port, "u", "x", null, "x.pdf", pdf, error, null, 0f, 100f, true));
			assertFalse(new File(home, "x.pdf").exists());
		} finally {
			// Stopping in finally frees the port even when an assertion fails.
			server.stop();
		}
		UploadError error = new UploadError();
		// With the server stopped the connection fails; the returned text and error.getMessage()
		// must be the same string.
		String text = FtpUploader.upload("127.0.0.1:" + port, "u", "p", null, "r.pdf", pdf, error, null, 0f, 100f, true);
		assertTrue(text != null && text.equals(error.getMessage()));
		assertNotNull(FtpUploader.upload("", null, null, null, "r.pdf", pdf, null, null, 0f, 100f, true));
	}
}
