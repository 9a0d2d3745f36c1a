package galileo.base.start;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The settings of the program, read once from prnacional.properties on the classpath.
 */
public class LoadProperties {
	private static LoadProperties instance;
	private final Properties properties = new Properties();

	private LoadProperties() throws IOException {
		// A missing file makes getResourceAsStream return null, and load then throws
		// NullPointerException rather than IOException. The instance stays null, so the next call
		// tries again.
		try (InputStream in = LoadProperties.class.getResourceAsStream("/prnacional.properties")) {
			properties.load(in);
		}
	}

	/**
	 * This is synchronized so that concurrent first calls read the file only once.
	 */
	public static synchronized LoadProperties getInstance() throws IOException {
		if (instance == null) {
			instance = new LoadProperties();
		}
		return instance;
	}

	/**
	 * The value of the key, or null when the file does not have it.
	 */
	public String getProperties(String key) {
		return properties.getProperty(key);
	}
}
