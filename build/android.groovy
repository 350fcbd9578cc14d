// Android build steps that Maven has no plugin for, run once in the initialize phase
// (gmavenplus resolves the test-scope dependency graph before it runs this):
//  1. every resolved AAR is unpacked and its Artifact re-pointed at the AAR's classes.jar,
//     so kotlinc, javac and surefire find the classes;
//  2. the libraries' res/ folders are rewritten into a form Debian's aapt (v1) reads;
//  3. aapt writes R for the app and the libraries, and the resources apk Robolectric loads;
//  4. the resource holders (ViewIds, LayoutIds, ...) are written from the app's R;
//  5. the app's sources, less the files named in build/left-out.txt, become the source roots.
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import java.nio.file.Files
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream

def base = project.basedir
def target = new File(project.build.directory)
def aarDir = new File(target, 'aar')
def libRes = new File(target, 'libres')
def genR = new File(target, 'generated-sources/r')
def appSrc = new File(target, 'generated-sources/app')
def frameworkRes = project.properties['framework.res']

// 1. AARs onto the class path
def jarHandler = new DefaultArtifactHandler('jar')
jarHandler.addedToClasspath = true
def libraries = []
def assetDirs = []
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(aarDir, "${a.groupId}-${a.artifactId}-${a.version}")
    if (!dir.exists()) {
        def zip = new ZipFile(a.file)
        zip.entries().each { e ->
            def out = new File(dir, e.name)
            if (e.isDirectory()) { out.mkdirs(); return }
            out.parentFile.mkdirs()
            out.bytes = zip.getInputStream(e).bytes
        }
        zip.close()
    }
    def classes = new File(dir, 'classes.jar')
    if (!classes.exists()) {
        new ZipOutputStream(new FileOutputStream(classes)).close()
    }
    a.file = classes
    a.artifactHandler = jarHandler
    if (new File(dir, 'assets').exists()) assetDirs << new File(dir, 'assets')
    def manifest = new File(dir, 'AndroidManifest.xml')
    def res = new File(dir, 'res')
    if (manifest.exists() && res.exists() && res.list().length > 0) {
        def pkg = (manifest.text =~ /package="([^"]+)"/)[0][1]
        libraries << [name: dir.name, pkg: pkg, res: res]
    }
}

// 2. the libraries' resources, rewritten for aapt v1
def rewriteValues = { String text, Map macros ->
    text = text.replaceAll(/<macro name="[^"]+">[^<]*<\/macro>/, '')
    text = text.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
    text = text.replaceAll(/<id name="([^"]+)">([^<]*)<\/id>/, '<item type="id" name="$1">$2</item>')
    text = text.replaceAll(/<dimen name="([^"]+)">(-?[0-9.]+%)<\/dimen>/,
            '<item name="$1" type="dimen" format="fraction">$2</item>')
    text = text.replaceAll(/<attr\b[^>]*name="android:[^"]+"[^>]*>/) { String tag -> tag.replaceAll(/\s+format="[^"]*"/, '') }
    macros.each { k, v -> text = text.replace("@macro/$k", v) }
    if (text.contains('<attr name="android:lStar"/>')) {
        text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar"/>')
        text = text.replace('</resources>', '<attr name="android_lStar" format="float"/>\n</resources>')
    }
    text
}
def rewriteOther = { String text, Map macros ->
    text = text.replace('"@id/', '"@+id/')
    macros.each { k, v -> text = text.replace("@macro/$k", v) }
    text
}
def tooNew = { String folder -> (folder =~ /-v(\d+)/).with { it.find() && it.group(1).toInteger() >= 30 } }
def libResDirs = []
libraries.each { lib ->
    def out = new File(libRes, lib.name)
    libResDirs << out
    if (out.exists()) return
    def macros = [:]
    lib.res.eachFileRecurse { f ->
        if (f.isFile() && f.parentFile.name.startsWith('values')) {
            (f.text =~ /<macro name="([^"]+)">([^<]*)<\/macro>/).each { m -> macros[m[1]] = m[2] }
        }
    }
    lib.res.eachDir { folder ->
        if (tooNew(folder.name)) return
        def dest = new File(out, folder.name)
        dest.mkdirs()
        folder.eachFile { f ->
            def copy = new File(dest, f.name)
            if (f.name.endsWith('.xml')) {
                copy.text = folder.name.startsWith('values') ? rewriteValues(f.text, macros) : rewriteOther(f.text, macros)
            } else {
                copy.bytes = f.bytes
            }
        }
    }
}

// 3. aapt
genR.deleteDir()
genR.mkdirs()
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay',
           '-M', new File(base, 'src/main/AndroidManifest.xml').path,
           '-S', new File(base, 'src/main/res').path]
libResDirs.each { cmd += ['-S', it.path] }
cmd += ['-I', frameworkRes, '--custom-package', 'com.valmerix',
        '--extra-packages', libraries.collect { it.pkg }.unique().join(':'),
        '-J', genR.path, '-F', new File(target, 'resources.ap_').path]
// the app's assets and the libraries' (such as libphonenumber's metadata); the app's win
def assets = new File(target, 'assets')
assets.deleteDir()
([new File(base, 'src/main/assets')] + assetDirs).findAll { it.exists() }.each { dir ->
    dir.eachFileRecurse { f ->
        def out = new File(assets, dir.toPath().relativize(f.toPath()).toString())
        if (f.isFile() && !out.exists()) {
            out.parentFile.mkdirs()
            out.bytes = f.bytes
        }
    }
}
if (assets.exists()) cmd += ['-A', assets.path]
def proc = cmd.execute()
def err = new StringBuffer()
proc.consumeProcessOutput(new StringBuffer(), err)
if (proc.waitFor() != 0) {
    throw new IllegalStateException("aapt failed:\n$err")
}

// 4. resource holders: the app's R under the names the code uses
def r = new File(genR, 'com/valmerix/R.java').text
def holders = [ViewIds: 'id', LayoutIds: 'layout', StringRes: 'string', DrawableRes: 'drawable',
               DrawableIds: 'drawable', ColorRes: 'color', DimenRes: 'dimen', AnimIds: 'anim',
               AnimRes: 'anim', ArrayRes: 'array', MenuRes: 'menu', RawRes: 'raw', StyleRes: 'style']
holders.each { name, type ->
    def body = (r =~ /(?s)public static final class ${type} \{(.*?)\n    \}/)
    def fields = body.find() ? (body.group(1) =~ /public static final int (\w+)=/).collect { it[1] } : []
    def out = new StringBuilder("package com.valmerix;\n\n/** R.${type} under the name the code uses; written by the build. */\n")
    out << "public final class ${name} {\n"
    fields.each { out << "    public static final int ${it} = R.${type}.${it};\n" }
    out << "    private ${name}() {}\n}\n"
    new File(genR, "com/valmerix/${name}.java").text = out.toString()
}

// 5. source roots: src/main/java less the files the build leaves out
def leftOut = new File(base, 'build/left-out.txt').readLines()*.trim().findAll { it && !it.startsWith('#') } as Set
appSrc.deleteDir()
def src = new File(base, 'src/main/java')
src.eachFileRecurse { f ->
    def rel = base.toPath().relativize(f.toPath()).toString()
    if (f.isFile() && !leftOut.contains(rel)) {
        def link = new File(appSrc, src.toPath().relativize(f.toPath()).toString())
        link.parentFile.mkdirs()
        Files.createSymbolicLink(link.toPath(), f.toPath())
    }
}
project.compileSourceRoots.clear()
[appSrc, new File(base, 'stubs'), genR].each { project.addCompileSourceRoot(it.path) }
