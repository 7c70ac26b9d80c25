/*
 * build() finds the launcher activity from the package manager's launch intent. start() sets that
 * activity up, calls each listed method by reflection and prints its name with any result, runs
 * the main looper's queued work, then tears the activity down.
 */
package com.jaldezo.survival.junkmen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;

/**
 * Starts the game as Android does: launches the activity that the manifest's launcher intent names, then
 * makes the calls that Unity's scripts would, named in the system property unity.calls.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame
{
    static ActivityController<? extends Activity> build() throws Exception
    {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // This is null when no activity is declared as launcher, and the next line then fails.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        Class<? extends Activity> activity =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(activity, intent);
    }

    @Test public void start() throws Exception
    {
        ActivityController<? extends Activity> game = build().setup();
        // A blank or unset property splits into one empty name, which the check below skips; " a
        // b " gives a and b.
        for (String name : System.getProperty("unity.calls", "").trim().split("\\s+")) {
            if (name.isEmpty())
                continue;
            Method call = game.get().getClass().getMethod(name);
            // A null receiver works only for static methods; for an instance method, invoke throws
            // NullPointerException.
            Object result = call.invoke(null);
            System.out.println(call.getReturnType() == void.class ? name : name + " -> " + result);
        }
        shadowOf(Looper.getMainLooper()).idle();
        game.pause().stop().destroy();
    }
}
