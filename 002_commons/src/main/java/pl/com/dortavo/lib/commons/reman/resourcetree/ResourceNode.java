package pl.com.dortavo.lib.commons.reman.resourcetree;

/**
 * Wezel zasobu: wartosc odczytana z pliku zasobow i repozytorium, z ktorego pochodzi.
 */
public class ResourceNode {

	/**
	 * Opis repozytorium zasobow: sciezka i class loader, ktorym sie je czyta.
	 */
	public static class RepositoryDescription {

		private final String path;
		private final ClassLoader classLoader;

		public RepositoryDescription(String path, ClassLoader classLoader) {
			this.path = path;
			this.classLoader = classLoader;
		}

		public String getPath() {
			return path;
		}

		public ClassLoader getClassLoader() {
			return classLoader;
		}
	}

	private final String value;
	private final RepositoryDescription repositoryDescription;

	public ResourceNode(String value, RepositoryDescription repositoryDescription) {
		this.value = value;
		this.repositoryDescription = repositoryDescription;
	}

	public String getValue() {
		return value;
	}

	public RepositoryDescription getRepositoryDescription() {
		return repositoryDescription;
	}
}
