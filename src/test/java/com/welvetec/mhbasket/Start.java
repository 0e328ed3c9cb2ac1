package com.welvetec.mhbasket;

import android.app.Application;
import android.app.ListActivity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start on this machine: launches each launcher activity of the manifest, as a phone's
 * launcher would, against the stand-in site, prints the rows that its list shows and saves its
 * screen as target/NAME.png. Run: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class Start
{
	@Test
	public void launch() throws Exception
	{
		Site.start();
		Application app = RuntimeEnvironment.getApplication();
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		for (ResolveInfo info : app.getPackageManager().queryIntentActivities(launcher, 0))
		{
			// each launch is a new process, with nothing held yet
			currData.getInstance().clearEntries();
			ListActivity activity = (ListActivity) Site.launch(Class.forName(info.activityInfo.name).asSubclass(ListActivity.class)).get();
			Site.finishTasks();

			System.out.println(info.loadLabel(app.getPackageManager()) + " (" + info.activityInfo.name + ")");
			ListAdapter rows = activity.getListAdapter();
			for (int i = 0; i < rows.getCount(); i++)
			{
				View row = rows.getView(i, null, activity.getListView());
				System.out.println("  " + NewsListTest.text(row, R.id.news_entry_title) + " / " + NewsListTest.text(row, R.id.news_entry_subTitle) + " / "
				        + NewsListTest.text(row, R.id.news_entry_date));
			}

			View screen = activity.getWindow().getDecorView();
			screen.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY));
			screen.layout(0, 0, 480, 800);
			Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
			screen.draw(new Canvas(bitmap));
			try (FileOutputStream out = new FileOutputStream("target/" + activity.getClass().getSimpleName() + ".png"))
			{
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
		}
	}
}
