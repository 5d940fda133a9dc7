#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (no Android Gradle plugin here).

Unpacks every AAR that maven-dependency-plugin copied into target/aars, puts their classes on the
class path (target/classes, or target/test-classes for test-scope AARs), links src/main/res with
every library's res through Debian's aapt into target/app.ap_ (the resource package Robolectric
reads), and writes an R class for the app (by aapt) and for each library (from its R.txt, with the
final ids of target/R.txt). The app's fixed id tables (ID_TABLES) name dimens and drawables by
number: public declarations, written into target/public-res, give each of those resources its number.
"""
import glob
import os
import re
import shutil
import subprocess
import zipfile

TARGET = 'target'
PACKAGE = 'com.belnonor.tamillyricsvideomaker'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
R_DIR = os.path.join(TARGET, 'generated-sources', 'r')
PUBLIC_RES = os.path.join(TARGET, 'public-res')
ID_TABLES = {'dimen': 'src/main/java/app/resources/DimensionRes.java',
             'drawable': 'src/main/java/common/CommonResourceIds.java'}


def unpack(scope, classes_dir):
    libraries = []
    for aar in sorted(glob.glob(os.path.join(TARGET, 'aars', scope, '*.aar'))):
        name = os.path.basename(aar)[:-4]
        folder = os.path.join(TARGET, 'aar', name)
        if not os.path.isdir(folder):
            with zipfile.ZipFile(aar) as z:
                z.extractall(folder)
            jars = [os.path.join(folder, 'classes.jar')] + glob.glob(os.path.join(folder, 'libs', '*.jar'))
            for jar in jars:
                if os.path.isfile(jar):
                    with zipfile.ZipFile(jar) as z:
                        for entry in z.namelist():
                            if entry.endswith('.class') and not entry.startswith('META-INF'):
                                z.extract(entry, classes_dir)
            if os.path.isdir(os.path.join(folder, 'res')):
                rewrite_res(folder)
        libraries.append(folder)
    return libraries


def rewrite_res(folder):
    """Rewrites the aapt2-era syntax that aapt 1 rejects, in a copy of the library's res."""
    res = os.path.join(folder, 'res')
    for sub in os.listdir(res):
        m = re.search(r'-v(\d+)$', sub)
        if m and int(m.group(1)) >= 31:
            shutil.rmtree(os.path.join(res, sub))
    macros = {}
    fractions = set()
    for path in glob.glob(os.path.join(res, 'values*', '*.xml')):
        text = open(path, encoding='utf-8').read()
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text):
            macros[name] = value
    for path in glob.glob(os.path.join(res, '*', '*.xml')):
        text = open(path, encoding='utf-8').read()
        for _ in range(3):
            text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
        if os.path.basename(os.path.dirname(path)).startswith('values'):
            text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
            text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
            text = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r'<attr \1', text)
            for name in re.findall(r'<dimen name="([^"]+)">[0-9.]+%</dimen>', text):
                fractions.add(name)
            text = re.sub(r'<dimen name="([^"]+)">([0-9.]+)%</dimen>',
                          r'<item type="fraction" name="\1">\2%</item>', text)
            if '<attr name="android:lStar"/>' in text:
                text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
        else:
            text = text.replace('@id/', '@+id/')
            text = re.sub(r'\s*android:lStar="[^"]*"', '', text)
        open(path, 'w', encoding='utf-8').write(text)
    for path in glob.glob(os.path.join(res, '*', '*.xml')):
        text = open(path, encoding='utf-8').read()
        for name in fractions:
            text = text.replace('@dimen/%s<' % name, '@fraction/%s<' % name)
        open(path, 'w', encoding='utf-8').write(text)


def defined(res_dirs, kind):
    """The names of the kind that the res folders define, as values entries or as files."""
    names = set()
    for res in res_dirs:
        for path in glob.glob(os.path.join(res, 'values*', '*.xml')):
            text = open(path, encoding='utf-8').read()
            names.update(re.findall(r'<%s\s+name="([^"]+)"' % kind, text))
            for attributes in re.findall(r'<item\s([^>]*)>', text):
                if re.search(r'\btype="%s"' % kind, attributes):
                    names.update(re.findall(r'\bname="([^"]+)"', attributes))
        for path in glob.glob(os.path.join(res, kind + '*', '*')):
            names.add(os.path.basename(path).split('.')[0])
    return names


def write_public(res_dirs):
    """Declares each name of the id tables that the res folders define at the table's number."""
    lines = ['<?xml version="1.0" encoding="utf-8"?>', '<resources>']
    for kind, source in sorted(ID_TABLES.items()):
        names = defined(res_dirs, kind)
        table = open(source, encoding='utf-8').read()
        for name, number in re.findall(r'public static final int (\w+) = (\d+);', table):
            if name in names:
                lines.append('    <public type="%s" name="%s" id="0x%08x"/>' % (kind, name, int(number)))
    lines.append('</resources>')
    os.makedirs(os.path.join(PUBLIC_RES, 'values'), exist_ok=True)
    with open(os.path.join(PUBLIC_RES, 'values', 'public.xml'), 'w', encoding='utf-8') as f:
        f.write('\n'.join(lines) + '\n')


def library_package(folder):
    manifest = open(os.path.join(folder, 'AndroidManifest.xml'), encoding='utf-8').read()
    return re.search(r'package="([^"]+)"', manifest).group(1)


def read_symbols(path):
    symbols = {}
    for line in open(path, encoding='utf-8'):
        parts = line.split(' ', 3)
        if len(parts) == 4:
            symbols[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return symbols


def write_library_r(libraries, final):
    merged = {}
    for folder in libraries:
        r_txt = os.path.join(folder, 'R.txt')
        if not os.path.isfile(r_txt) or os.path.getsize(r_txt) == 0:
            continue
        package = library_package(folder)
        if package == PACKAGE:
            continue
        fields = merged.setdefault(package, {})
        for (kind, name) in read_symbols(r_txt):
            if (kind, name) in final:
                fields.setdefault(kind, {})[name] = final[(kind, name)]
    for package, kinds in merged.items():
        lines = ['package %s;' % package, '', 'public final class R {']
        for kind in sorted(kinds):
            lines.append('  public static final class %s {' % kind)
            for name, (java_type, value) in sorted(kinds[kind].items()):
                lines.append('    public static final %s %s = %s;' % (java_type, name, value))
            lines.append('  }')
        lines.append('}')
        out = os.path.join(R_DIR, *package.split('.'), 'R.java')
        os.makedirs(os.path.dirname(out), exist_ok=True)
        open(out, 'w', encoding='utf-8').write('\n'.join(lines) + '\n')


def main():
    classes = os.path.join(TARGET, 'classes')
    test_classes = os.path.join(TARGET, 'test-classes')
    os.makedirs(classes, exist_ok=True)
    os.makedirs(test_classes, exist_ok=True)
    libraries = unpack('main', classes)
    unpack('test', test_classes)
    os.makedirs(R_DIR, exist_ok=True)
    res_dirs = ['src/main/res'] + [os.path.join(folder, 'res') for folder in libraries
                                   if os.path.isdir(os.path.join(folder, 'res'))]
    write_public(res_dirs)
    command = ['aapt', 'package', '-f', '--auto-add-overlay', '-M', 'src/main/AndroidManifest.xml',
               '-I', FRAMEWORK]
    for res in res_dirs + [PUBLIC_RES]:
        command += ['-S', res]
    if os.path.isdir('src/main/assets'):
        command += ['-A', 'src/main/assets']
    command += ['-F', os.path.join(TARGET, 'app.ap_'), '-m', '-J', R_DIR,
                '--output-text-symbols', TARGET]
    subprocess.run(command, check=True)
    write_library_r(libraries, read_symbols(os.path.join(TARGET, 'R.txt')))
    config = os.path.join(test_classes, 'com', 'android', 'tools', 'test_config.properties')
    os.makedirs(os.path.dirname(config), exist_ok=True)
    with open(config, 'w', encoding='utf-8') as f:
        f.write('android_resource_apk=%s\n' % os.path.abspath(os.path.join(TARGET, 'app.ap_')))
        f.write('android_merged_manifest=%s\n' % os.path.abspath('src/main/AndroidManifest.xml'))
        f.write('android_custom_package=%s\n' % PACKAGE)


if __name__ == '__main__':
    main()
