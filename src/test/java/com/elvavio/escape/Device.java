package com.elvavio.escape;

import static org.mockito.Mockito.RETURNS_DEFAULTS;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.withSettings;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.elvavio.escape.android.AndroidLauncher;

import java.lang.reflect.Field;
import java.nio.IntBuffer;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Plays what Robolectric lacks of a device: it grants the manifest's permissions, starts
 * AndroidLauncher, hands libGDX a stand-in GL (a renderer that draws nothing), draws frames 16 ms
 * apart as the GL thread would, with the main thread handling what each frame posts, and touches
 * the game view.
 */
public final class Device {
	static final int WIDTH = 480, HEIGHT = 800;

	public final ActivityController<AndroidLauncher> controller;
	public final AndroidLauncher activity;
	final AndroidGraphics graphics;
	final GL10 gl10 = mock(GL10.class, withSettings().stubOnly().defaultAnswer(
			call -> call.getMethod().getReturnType() == String.class ? "OpenGL ES 2.0" : RETURNS_DEFAULTS.answer(call)));

	public Device() throws Exception {
		String[] permissions = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
				RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
		controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
		activity = controller.get();
		graphics = (AndroidGraphics) Gdx.graphics;
		graphics.setGL20(gl());
		graphics.onSurfaceChanged(gl10, WIDTH, HEIGHT);
	}

	/** Reports shaders compiled and linked, hands out ids, draws nothing. */
	static GL20 gl() {
		AtomicInteger ids = new AtomicInteger(1);
		return mock(GL20.class, withSettings().stubOnly().defaultAnswer(call -> {
			String name = call.getMethod().getName();
			if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
				int query = call.getArgument(1);
				((IntBuffer) call.getArgument(2)).put(0, query == GL20.GL_COMPILE_STATUS || query == GL20.GL_LINK_STATUS ? 1 : 0);
			}
			if (name.startsWith("glGen") || name.startsWith("glCreate")) {
				return call.getMethod().getReturnType() == int.class ? ids.getAndIncrement() : null;
			}
			return call.getMethod().getReturnType() == String.class ? "" : RETURNS_DEFAULTS.answer(call);
		}));
	}

	public EscapeGame game() {
		return EscapeGame.getInstance();
	}

	public void frame() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		graphics.onDrawFrame(gl10);
		shadowOf(Looper.getMainLooper()).idle();
	}

	public void frames(float seconds) {
		for (int i = 0; i * 0.016f < seconds; i++) {
			frame();
		}
	}

	/** Draws frames until the menu takes input, at most ten seconds of them; answers how many. */
	public int toMenu() {
		int frames = 0;
		while (game() == null || game().screens.menuScreen == null || Gdx.input.getInputProcessor() != game().screens.menuScreen) {
			if (++frames > 625) {
				throw new AssertionError("the menu did not show");
			}
			frame();
		}
		return frames;
	}

	/** A touch at stage (x, y): the screen's y runs downward. */
	public void tap(float x, float y) {
		long time = SystemClock.uptimeMillis();
		graphics.getView().dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, HEIGHT - y, 0));
		graphics.getView().dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, HEIGHT - y, 0));
		frame();
	}

	public static Object field(Object owner, String name) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}
}
