/*
 * Tests HttpTask's response handling and its stream helpers. A task is built with code 5 and a
 * recorded listener, and its buffer gets one encoded message. Each state then shows whether the
 * listener sees success.
 */
package com.belsanex.cn.ganga.task;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.belsanex.cn.ganga.base.IBH;
import com.belsanex.cn.ganga.net.TaskState;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class HttpTaskTest {

	private final List<String> responses = new ArrayList<String>();

	private HttpTask task(int messageCode) {
		HttpTask task = new HttpTask();
		// The task's own code; messageCode sets the code in the response, so 6 tests a mismatch.
		task.code = 5;
		task.listener = (success, result, message) -> responses
				.add(success ? "ok:" + result.readUTF8AsStringWithLength(2) : "failed");
		// 12 bytes: a 4-byte code, a 4-byte length of 4, then a 2-byte length of 2 and the 2 bytes
		// "id", which the listener reads with readUTF8AsStringWithLength(2).
		byte[] message = ByteBuffer.allocate(12).putInt(messageCode).putInt(4).putShort((short) 2)
				.put("id".getBytes()).array();
		// Stored XORed with 7, the form the task decodes when it finishes.
		task.dataHelper.writeBytes(IBH.decodeXorVB1(message, 7));
		return task;
	}

	@Test
	public void onlyAFinishedTaskWithAPayloadForItsCodeSucceeds() {
		task(5).onStateChanged(TaskState.Finished);
		// A message of code 6 for a task of code 5 ends as a failure.
		task(6).onStateChanged(TaskState.Finished);
		// Every state except Finished fails, even with a valid body.
		for (TaskState state : new TaskState[] { TaskState.Started, TaskState.Error,
				TaskState.Canceled, TaskState.Stopped }) {
			task(5).onStateChanged(state);
		}
		assertEquals("[ok:id, failed, failed, failed, failed]", responses.toString());
	}

	@Test
	public void md5HexIsUpperCaseHex() {
		// The MD5 of "abc", written in uppercase hex.
		assertEquals("900150983CD24FB0D6963F7D28E17F72", HttpTask.md5Hex("abc"));
	}

	@Test
	public void copyStreamAndReadBytesStopAtTheLengthOrTheEnd() {
		byte[] data = "0123456789".getBytes();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		InputStream in = new ByteArrayInputStream(data);
		// Copies exactly 4 bytes in chunks of 3 and leaves the rest of the stream unread.
		HttpTask.copyStream(in, 4, out, 3, null);
		assertEquals("0123", out.toString());
		// The overload without a length copies up to the end of the stream, continuing from byte
		// 4.
		HttpTask.copyStream(in, out, 3, null);
		assertEquals("0123456789", out.toString());

		// A length of 3 reads exactly 3 bytes; a buffer size of 0 is still allowed here.
		assertEquals("012", new String(HttpTask.readBytes(new ByteArrayInputStream(data), 3, 0, null)));
		// A length of -1 reads to the end, here with 4-byte chunks.
		assertArrayEquals(data, HttpTask.readBytes(new ByteArrayInputStream(data), -1, 4, null));
	}

	@Test
	public void aStreamEndingEarlyThrows() {
		// A stream that ends before the given length throws IOException instead of returning short
		// data.
		assertThrows(IOException.class, () -> HttpTask.copyStream(new ByteArrayInputStream(new byte[2]), 3,
				new ByteArrayOutputStream(), 8, null));
		assertThrows(IOException.class, () -> HttpTask.readBytes(new ByteArrayInputStream(new byte[2]), 3, 8, null));
	}
}
