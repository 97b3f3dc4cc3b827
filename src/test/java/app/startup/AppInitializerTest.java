/*
 * Checks that AppInitializer reads a metadata Bundle, builds the Initializer classes marked with
 * the expected value, creates each one's dependencies first and caches results so a later pass
 * reuses them. A marked name that is not an Initializer is passed over without failing. A
 * dependency cycle or an unknown class name must surface as StartupException. The nested
 * initializers record their creation order in the static created list, which the first test clears
 * before use.
 */
package app.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import app.errors.StartupException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppInitializerTest {
    /**
     * Static, so it is shared by every test in the class; A and B append their letter each time
     * create runs, and a test that reads it must clear it first.
     */
    static final List<String> created = new ArrayList<>();

    /**
     * Lists B as its dependency, so B must be created before it; its result "a" is what the
     * cached-result check compares against.
     */
    public static class A implements Initializer {
        public Object create(Context c) { created.add("A"); return "a"; }
        public List dependencies() { return Collections.singletonList(B.class); }
    }

    public static class B implements Initializer {
        public Object create(Context c) { created.add("B"); return "b"; }
        public List dependencies() { return Collections.emptyList(); }
    }

    /**
     * Loop1 and Loop2 each list the other as their dependency, a two-node cycle with no valid
     * creation order.
     */
    public static class Loop1 implements Initializer {
        public Object create(Context c) { return null; }
        public List dependencies() { return Collections.singletonList(Loop2.class); }
    }

    public static class Loop2 implements Initializer {
        public Object create(Context c) { return null; }
        public List dependencies() { return Collections.singletonList(Loop1.class); }
    }

    /**
     * JUnit makes a new test object for each test method, so each test gets a fresh initializer
     * with nothing cached.
     */
    private final AppInitializer init = new AppInitializer(RuntimeEnvironment.getApplication());

    /**
     * Every name gets the same marker value; the first test gives Loop1 a different value to show
     * that other entries are ignored.
     */
    private static Bundle marked(String... names) {
        Bundle b = new Bundle();
        for (String n : names) b.putString(n, "androidx.startup");
        return b;
    }

    @Test
    public void runsEachMarkedInitializerOnceAfterItsDependencies() {
        created.clear();
        // String is marked but is not an Initializer, so it must be passed over rather than
        // created.
        Bundle meta = marked(A.class.getName(), B.class.getName(), String.class.getName());
        // If this entry were picked up, the Loop1/Loop2 cycle would throw, so a normal return
        // proves it was ignored.
        meta.putString(Loop1.class.getName(), "other");
        init.discoverAndInitialize(meta);
        // B comes before A because A depends on it, and each appears exactly once.
        assertEquals(Arrays.asList("B", "A"), created);
        // A second pass must reuse cached results: doInitialize with an empty in-progress set
        // returns A's earlier "a", and created stays at two entries.
        init.discoverAndInitialize(meta);
        assertEquals("a", init.doInitialize(A.class, new HashSet()));
        assertEquals(2, created.size());
    }

    @Test
    public void aCycleOrAMissingClassFailsWithStartupException() {
        // The cycle error may be wrapped at each level of the dependency walk, so the loop follows
        // getCause to the innermost throwable before checking its type.
        StartupException e = assertThrows(StartupException.class,
                () -> init.discoverAndInitialize(marked(Loop1.class.getName())));
        Throwable root = e;
        while (root.getCause() != null) root = root.getCause();
        assertTrue(root instanceof IllegalStateException);
        // An unloadable class name is wrapped once, directly around the ClassNotFoundException.
        e = assertThrows(StartupException.class, () -> init.discoverAndInitialize(marked("app.startup.Missing")));
        assertTrue(e.getCause() instanceof ClassNotFoundException);
    }
}
