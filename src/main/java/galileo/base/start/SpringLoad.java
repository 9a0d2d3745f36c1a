package galileo.base.start;

import org.springframework.beans.factory.BeanFactory;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Holds the one Spring context of the program, applicationContext.xml on the classpath, with every
 * SF, Mgr and DAO bean.
 */
public class SpringLoad {
	private static BeanFactory beanFactory;

	/**
	 * This is synchronized so that concurrent first calls build one context. Nothing here ever
	 * closes it.
	 */
	public static synchronized BeanFactory getBeanFactory() {
		if (beanFactory == null) {
			beanFactory = new ClassPathXmlApplicationContext("applicationContext.xml");
		}
		return beanFactory;
	}
}
