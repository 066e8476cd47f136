package com.soyaa.checklist.helper;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Uploads a file to an FTP server.
 */
public class FtpUploader {
	private static final int DEFAULT_PORT = 21;
	private static final int TIMEOUT = 30000;

	/**
	 * The server is "host" or "host:port" (port 21 by default); without a user it logs in as
	 * "anonymous". Returns null on success, else the error text, which is also
	 * set into the error when one is given. The progress arguments (the progress range of this
	 * upload) are not used.
	 */
	public static String upload(String server, String user, String password, String remoteDirectory, String fileName, File file, UploadError error, Object progress, float progressFrom, float progressTo, boolean binary) {
		String result = doUpload(server, user, password, remoteDirectory, fileName, file, binary);

		if (result != null && error != null)
			error.setMessage(result);

		return result;
	}

	private static String doUpload(String server, String user, String password, String remoteDirectory, String fileName, File file, boolean binary) {
		if (server == null || server.trim().isEmpty())
			return "Kein FTP-Server angegeben";

		String host = server.trim();
		int port = DEFAULT_PORT;
		int colon = host.lastIndexOf(':');
		if (colon >= 0) {
			try {
				port = Integer.parseInt(host.substring(colon + 1).trim());
			} catch (NumberFormatException e) {
				return "Ungültiger Port: " + host.substring(colon + 1);
			}
			host = host.substring(0, colon);
		}

		FTPClient client = new FTPClient();
		client.setConnectTimeout(TIMEOUT);
		client.setDefaultTimeout(TIMEOUT);
		client.setDataTimeout(TIMEOUT);

		try {
			client.connect(host, port);

			if (!FTPReply.isPositiveCompletion(client.getReplyCode()))
				return "FTP-Server hat die Verbindung abgelehnt: " + client.getReplyString();

			if (!client.login(user == null || user.isEmpty() ? "anonymous" : user, password == null ? "" : password))
				return "FTP-Anmeldung fehlgeschlagen: " + client.getReplyString();

			client.enterLocalPassiveMode();

			if (binary && !client.setFileType(FTP.BINARY_FILE_TYPE))
				return "FTP-Binärmodus fehlgeschlagen: " + client.getReplyString();

			if (remoteDirectory != null && !client.changeWorkingDirectory(remoteDirectory))
				return "FTP-Verzeichnis nicht gefunden: " + remoteDirectory;

			try (InputStream in = new FileInputStream(file)) {
				if (!client.storeFile(fileName, in))
					return "FTP-Upload fehlgeschlagen: " + client.getReplyString();
			}

			return null;
		} catch (IOException e) {
			return "FTP-Fehler: " + e.getMessage();
		} finally {
			if (client.isConnected()) {
				try {
					client.logout();
				} catch (IOException ignored) {
				}
				try {
					client.disconnect();
				} catch (IOException ignored) {
				}
			}
		}
	}
}
