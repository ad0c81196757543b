/*
 * Runs tests in a Robolectric sandbox that also loads the game's javax.microedition classes: the
 * default loader configuration of each test method is copied into J2meConfiguration, which keeps
 * its settings and widens only the acquire rule.
 */
package host;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric never loads javax.* classes into its sandbox, but the game's own J2ME layer lives in
 * javax.microedition and extends Android classes, so this runner has the sandbox load it too.
 */
public class GameTestRunner extends RobolectricTestRunner {
  public GameTestRunner(Class<?> testClass) throws InitializationError {
    super(testClass);
  }

  @Override
  protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
    return new J2meConfiguration(super.createClassLoaderConfig(method));
  }

  static class J2meConfiguration extends InstrumentationConfiguration {
    J2meConfiguration(InstrumentationConfiguration c) {
      // Only the name translations have a public getter, so the other lists reach the parent
      // constructor by reading the default configuration's private fields by name.
      super(c.classNameTranslations(), ReflectionHelpers.getField(c, "interceptedMethods"),
          ReflectionHelpers.getField(c, "instrumentedPackages"),
          ReflectionHelpers.getField(c, "instrumentedClasses"),
          ReflectionHelpers.getField(c, "classesToNotAcquire"),
          ReflectionHelpers.getField(c, "packagesToNotAcquire"),
          ReflectionHelpers.getField(c, "classesToNotInstrument"),
          ReflectionHelpers.getField(c, "packagesToNotInstrument"),
          ReflectionHelpers.getField(c, "classesToNotInstrumentRegex"));
    }

    @Override
    public boolean shouldAcquire(String name) {
      // && binds first: javax.microedition.lcdui.Image is acquired here, while khronos names, like
      // all others, are left to the default rule.
      return name.startsWith("javax.microedition.") && !name.startsWith("javax.microedition.khronos.")
          || super.shouldAcquire(name);
    }
  }
}
