package com.pelvavex.photosuit;
import static org.robolectric.Shadows.shadowOf;
import android.graphics.*; import android.os.Looper; import android.view.View;
import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.*; import org.robolectric.annotation.GraphicsMode;
import java.io.FileOutputStream;
@RunWith(RobolectricTestRunner.class) @GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VShotTmpTest {
  @Test public void shot() throws Exception {
    ImageViewsActivity a = Robolectric.buildActivity(ImageViewsActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    View v = a.getWindow().getDecorView();
    Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
    v.draw(new Canvas(b));
    try (FileOutputStream o = new FileOutputStream("/tmp/v-shot.png")) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
  }
}
