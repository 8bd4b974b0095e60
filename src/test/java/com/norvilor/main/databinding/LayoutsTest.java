/*
 * Calls inflate and bind through reflection on every generated binding class found next to
 * MainActivityLayoutBinding. It then inflates every XML file in the layout folder through its
 * R.layout field. Failures are collected rather than thrown, so one run reports every broken
 * binding and layout at once.
 */
package com.norvilor.main.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.norvilor.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/** Each binding class binds its own layout, and each of the app's layouts inflates. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyBindingBindsAndEveryLayoutInflates() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Norvilor));
        List<String> failed = new ArrayList<>();

        // The binding classes are found by listing the folder of one known class, which needs them
        // to be files on disk rather than entries inside a jar.
        URL one = MainActivityLayoutBinding.class.getResource("MainActivityLayoutBinding.class");
        String[] classes = new File(one.toURI()).getParentFile().list((d, n) -> n.endsWith("Binding.class"));
        // Fixes the count at 82, so adding or removing a binding class fails here until the number
        // is changed.
        assertEquals("the first commit's binding classes", 82, classes.length);
        for (String file : classes) {
            Class<?> type = Class.forName("com.norvilor.main.databinding." + file.replace(".class", ""));
            try {
                ViewBinding binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                assertNotNull(type.getMethod("bind", android.view.View.class).invoke(null, binding.getRoot()));
            } catch (Throwable e) {
                failed.add(type.getSimpleName() + ": " + rootCause(e));
            }
        }

        // The relative path is resolved from the working directory, so the test must run from the
        // module folder.
        String[] layouts = new File("src/main/res/layout").list((d, n) -> n.endsWith(".xml"));
        for (String file : layouts) {
            String name = file.replace(".xml", "");
            try {
                int id = R.layout.class.getField(name).getInt(null);
                // Attaching to a parent lets a layout whose root is a merge tag inflate.
                inflater.inflate(id, new FrameLayout(inflater.getContext()), true);
            } catch (Throwable e) {
                failed.add(name + ": " + rootCause(e));
            }
        }
        assertEquals(failed.toString(), 0, failed.size());
    }

    /**
     * Reflection wraps failures in InvocationTargetException and inflation wraps them in
     * InflateException, so the innermost cause names the real error.
     */
    private static String rootCause(Throwable e) {
        while (e.getCause() != null) {
            e = e.getCause();
        }
        return e.toString();
    }
}
