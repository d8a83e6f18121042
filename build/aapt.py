#!/usr/bin/env python3
"""Unpacks the AARs that Maven copied (classes into target/classes or target/test-classes) and
makes R and the resources apk with Debian's aapt. Arguments: target directory, framework-res.apk."""
import os, re, subprocess, sys, zipfile

target, framework = sys.argv[1], sys.argv[2]
res_dirs, packages = [], []


def unpack(aar, classes):
    out = os.path.join(target, "aar", "x", os.path.basename(aar)[:-4])
    with zipfile.ZipFile(aar) as z:
        z.extractall(out)
    jar = os.path.join(out, "classes.jar")
    if os.path.exists(jar):
        with zipfile.ZipFile(jar) as z:
            z.extractall(classes)
    return out


main = sorted(os.listdir(os.path.join(target, "aar", "main")))
for name in main:
    out = unpack(os.path.join(target, "aar", "main", name), os.path.join(target, "classes"))
    res = os.path.join(out, "res")
    if os.path.isdir(res) and os.listdir(res):
        res_dirs.append(res)
        manifest = open(os.path.join(out, "AndroidManifest.xml")).read()
        packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
for name in sorted(os.listdir(os.path.join(target, "aar", "test"))):
    if name not in main:
        unpack(os.path.join(target, "aar", "test", name), os.path.join(target, "test-classes"))

for d in ("generated-sources/r", "android", "native"):
    os.makedirs(os.path.join(target, d), exist_ok=True)
command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", "src/main/AndroidManifest.xml",
           "-I", framework, "-S", "src/main/res"]
for res in res_dirs:
    command += ["-S", res]
command += ["-A", "src/main/assets", "-J", os.path.join(target, "generated-sources", "r"),
            "--extra-packages", ":".join(packages), "-F", os.path.join(target, "android", "resources.apk")]
subprocess.run(command, check=True)
