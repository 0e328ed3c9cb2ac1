/*
 * Starts or stops the news site process that the tests read, and launches activities whose
 * AsyncTasks wait in tasks. up checks the site by opening a connection to port 80 on the Hebrew
 * host name, so start leaves an already running site alone. launch replaces tasks, so finishTasks
 * applies only to the latest launch.
 */
package com.welvetec.mhbasket;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.net.Socket;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Brings the stand-in site (stubs/news-site) up or down, and launches activities whose AsyncTasks
 * wait in tasks until finishTasks runs them.
 */
final class Site
{
	static PausedExecutorService tasks;

	static void start() throws Exception
	{
		if (up())
			return;
		// Runs the site's single source file with this JVM's java, sending its output to
		// target/news-site.log.
		Process site = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/news-site/NewsSite.java").redirectErrorStream(true)
		        .redirectOutput(new File("target/news-site.log")).start();
		Runtime.getRuntime().addShutdownHook(new Thread(site::destroy));
		// Waits up to 300 × 100 ms = 30 s and returns without an error if the site is still down.
		for (int i = 0; i < 300 && !up(); i++)
			Thread.sleep(100);
	}

	static void stop() throws Exception
	{
		// Ends every process whose command line names NewsSite.java, including one that start did
		// not launch.
		ProcessHandle.allProcesses().filter(p -> p.info().commandLine().orElse("").contains("NewsSite.java")).forEach(ProcessHandle::destroy);
		while (up())
			Thread.sleep(100);
	}

	private static boolean up()
	{
		try (Socket socket = new Socket("www.news-site.example", 80))
		{
			return true;
		}
		catch (IOException e)
		{
			return false;
		}
	}

	static <T extends Activity> ActivityController<T> launch(Class<T> type)
	{
		tasks = new PausedExecutorService();
		// Set before buildActivity, so tasks started in onCreate are queued here.
		ShadowPausedAsyncTask.overrideExecutor(tasks);
		return Robolectric.buildActivity(type).setup();
	}

	static void finishTasks()
	{
		tasks.runAll();
		// runAll runs the background parts. Idling the main looper then runs the results that they
		// posted to it.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
