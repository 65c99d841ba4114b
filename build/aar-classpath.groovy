// Unpacks every resolved AAR into target/aars/NNN-group-artifact-version/ and puts its classes.jar
// on the class path in its place, so kotlinc, javac and surefire see AAR classes like plain jars.
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def target = new File(project.build.directory, 'aars')
target.mkdirs()
def n = 0
project.artifacts.each { a ->
    if (a.type != 'aar') return
    def dir = new File(target, String.format('%03d-%s-%s-%s', n++, a.groupId, a.artifactId, a.version))
    if (!dir.exists()) {
        new java.util.zip.ZipFile(a.file).withCloseable { zip ->
            zip.entries().each { e ->
                def out = new File(dir, e.name)
                if (e.directory) { out.mkdirs(); return }
                out.parentFile.mkdirs()
                out.withOutputStream { o -> o << zip.getInputStream(e) }
            }
        }
    }
    if (new File(dir, 'libs').exists() && new File(dir, 'libs').list().any { it.endsWith('.jar') }) {
        throw new IllegalStateException("AAR with libs/*.jar not handled: " + a)
    }
    def classes = new File(dir, 'classes.jar')
    if (!classes.exists()) {
        new java.util.zip.ZipOutputStream(new FileOutputStream(classes)).close()
    }
    a.file = classes
    def handler = new DefaultArtifactHandler('aar')
    handler.addedToClasspath = true
    handler.language = 'java'
    a.artifactHandler = handler
}
