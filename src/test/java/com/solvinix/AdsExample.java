package com.solvinix;

import com.solvinix.clashofmageslite.Main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

/**
 * Plays the game's native side: starts Main, creates GfxAds as the native code does, then runs the
 * script named by -Dscript, one call a line, calling GfxAds' public methods by name as JNI does.
 * A line is a method name and its arguments split at spaces (the last one takes the rest of the
 * line, a missing one is empty), or pause, resume, back or destroy for the activity.
 * Not part of the test run: the README's start command runs it by name.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsExample {
    @Test
    public void run() throws Exception {
        ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
        GfxAds ads = new GfxAds();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("script")))) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            String name = line.split(" ")[0];
            if (name.equals("pause")) controller.pause();
            else if (name.equals("resume")) controller.resume();
            else if (name.equals("back")) controller.get().onBackPressed();
            else if (name.equals("destroy")) controller.pause().stop().destroy();
            else {
                Method method = Arrays.stream(GfxAds.class.getMethods())
                        .filter(m -> m.getName().equals(name)).findFirst().get();
                Class<?>[] types = method.getParameterTypes();
                String[] words = Arrays.copyOf(line.split(" +", types.length + 1), types.length + 1);
                Object[] args = new Object[types.length];
                for (int i = 0; i < types.length; i++) {
                    String word = words[i + 1] == null ? "" : words[i + 1];
                    args[i] = types[i] == int.class ? (Object) Integer.parseInt(word) : word;
                }
                Object result = method.invoke(ads, args);
                if (result != null) line += " -> " + result;
                if (name.equals("showToast")) line += " -> toast \"" + ShadowToast.getTextOfLatestToast() + "\"";
            }
            System.out.println(line);
        }
    }
}
