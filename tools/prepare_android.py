#!/usr/bin/env python3
"""Build step run by pom.xml before compiling (phase initialize).

1. Unpacks each AAR that maven-dependency-plugin copied into target/aars (<artifactId>.aar) into
   target/aars/<artifactId>, whose classes.jar pom.xml puts on the class path.
   Copies the resources of every unpacked AAR (target/aars/<artifactId>) and edits the copies
   so that Debian's aapt 1 reads them (see ../shared/ANDROID-BUILD.md).
2. Links the app's resources (res/navigation goes in as res/xml, which Debian's aapt knows, and
   R.navigation is written from R.xml) with them into target/resources.ap_ and writes R.java for the app
   and for every library package.
3. Writes com/android/tools/test_config.properties, which points Robolectric at that file.
4. Lays out target/src: src/main/java less the sources excluded in pom.xml, plus R.java.

Usage: prepare_android.py <project dir> <aars dir> <excluded sources, blank separated>
"""
import os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def fix_values(text):
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'^\s*<macro\b.*?(/>|</macro>)\s*$', '', text, flags=re.M | re.S)
    text = re.sub(r'<attr\s+name="android:lStar"\s*/>', '<attr name="android_lStar" format="float"/>', text)
    text = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:[^"]+)"', r'<attr name="\1"', text)
    text = re.sub(r'<attr\s+name="(android:[^"]+)"\s+format="[^"]*"', r'<attr name="\1"', text)
    text = re.sub(r'<dimen\s+name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', text)
    return text


def copy_res(src, dst, ids):
    for folder in sorted(os.listdir(src)):
        m = re.search(r'-v(\d+)$', folder)
        if m and int(m.group(1)) >= 30:
            continue
        for name in os.listdir(os.path.join(src, folder)):
            path = os.path.join(src, folder, name)
            os.makedirs(os.path.join(dst, folder), exist_ok=True)
            out = os.path.join(dst, folder, name)
            if name.endswith(".xml"):
                text = open(path, encoding="utf-8").read()
                if folder.startswith("values"):
                    text = fix_values(text)
                else:
                    ids.update(re.findall(r'"@id/([A-Za-z0-9_.]+)"', text))
                open(out, "w", encoding="utf-8").write(text)
            else:
                shutil.copyfile(path, out)


def main():
    project, aars, excluded = sys.argv[1], sys.argv[2], set(sys.argv[3].split())
    target = os.path.join(project, "target")
    libres = os.path.join(target, "aar-res")
    src = os.path.join(target, "src")
    for d in (libres, src):
        shutil.rmtree(d, ignore_errors=True)
    for aar in sorted(os.listdir(aars)):
        if aar.endswith(".aar"):
            out = os.path.join(aars, aar[:-4])
            shutil.rmtree(out, ignore_errors=True)
            zipfile.ZipFile(os.path.join(aars, aar)).extractall(out)
            if not os.path.exists(os.path.join(out, "classes.jar")):
                zipfile.ZipFile(os.path.join(out, "classes.jar"), "w").close()
    ids, res_dirs, packages = set(), [], []
    for lib in sorted(d for d in os.listdir(aars) if os.path.isdir(os.path.join(aars, d))):
        manifest = os.path.join(aars, lib, "AndroidManifest.xml")
        if os.path.exists(manifest):
            packages.append(re.search(r'package="([^"]+)"', open(manifest).read()).group(1))
        if os.path.isdir(os.path.join(aars, lib, "res")):
            copy_res(os.path.join(aars, lib, "res"), os.path.join(libres, lib), ids)
            if os.path.isdir(os.path.join(libres, lib)):
                res_dirs.append(os.path.join(libres, lib))
    os.makedirs(os.path.join(libres, "_ids", "values"))
    with open(os.path.join(libres, "_ids", "values", "ids.xml"), "w") as f:
        f.write("<resources>\n%s</resources>\n" % "".join('<item type="id" name="%s"/>\n' % i for i in sorted(ids)))
    res_dirs.append(os.path.join(libres, "_ids"))

    manifest = os.path.join(project, "src", "main", "AndroidManifest.xml")
    os.makedirs(src)
    appres = os.path.join(target, "app-res")
    shutil.rmtree(appres, ignore_errors=True)
    shutil.copytree(os.path.join(project, "src", "main", "res"), appres)
    graphs = []
    if os.path.isdir(os.path.join(appres, "navigation")):
        graphs = [n[:-4] for n in os.listdir(os.path.join(appres, "navigation"))]
        shutil.copytree(os.path.join(appres, "navigation"), os.path.join(appres, "xml"), dirs_exist_ok=True)
        shutil.rmtree(os.path.join(appres, "navigation"))
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest, "-S", appres]
    for d in res_dirs:
        cmd += ["-S", d]
    # The app's assets and the libraries' (libphonenumber's metadata), merged into one folder.
    assets = os.path.join(target, "assets")
    shutil.rmtree(assets, ignore_errors=True)
    for d in [os.path.join(project, "src", "main", "assets")] + [os.path.join(aars, l, "assets") for l in sorted(os.listdir(aars))]:
        if os.path.isdir(d):
            shutil.copytree(d, assets, dirs_exist_ok=True)
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-I", FRAMEWORK, "-J", src, "-F", os.path.join(target, "resources.ap_"),
            "--extra-packages", ":".join(sorted(set(packages) - {"com.braronia.app"}))]
    subprocess.run(cmd, check=True)
    rjava = os.path.join(src, "com", "braronia", "app", "R.java")
    text = open(rjava).read()
    nav = "".join("        public static final int %s=%s;\n" % (g, re.search(
        r"class xml \{.*?public static final int %s=(0x[0-9a-f]+);" % g, text, re.S).group(1)) for g in graphs)
    text = text.replace("public final class R {", "public final class R {\n    public static final class navigation {\n%s    }" % nav, 1)
    open(rjava, "w").write(text)

    config = os.path.join(target, "test-config", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_merged_assets=%s\n"
                "android_custom_package=com.braronia.app\n"
                % (os.path.join(target, "resources.ap_"), manifest, assets))

    java = os.path.join(project, "src", "main", "java")
    for root, _, files in os.walk(java):
        for name in files:
            rel = os.path.relpath(os.path.join(root, name), java)
            if rel not in excluded:
                os.makedirs(os.path.join(src, os.path.dirname(rel)), exist_ok=True)
                os.symlink(os.path.join(root, name), os.path.join(src, rel))
    missing = excluded - {os.path.relpath(os.path.join(r, n), java) for r, _, fs in os.walk(java) for n in fs}
    if missing:
        sys.exit("excluded sources that do not exist: %s" % " ".join(sorted(missing)))


if __name__ == "__main__":
    main()
