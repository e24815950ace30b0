#!/usr/bin/env python3
"""Runs Debian's aapt over src/main/res and the res/ of the unpacked AARs: R.java for com.belrebex.uban
and for every other package whose R the code or the libraries name, a resource apk, and the
test_config.properties through which Robolectric (default binary resource mode) finds them.
Usage: aapt.py ROOT AARS_TARGET APP_TARGET FRAMEWORK_RES_APK"""
import os, subprocess, sys

root, aars, target, framework = sys.argv[1:5]
extra = ["com.belrebex.base", "com.happly.link", "com.belrebex.pedometer"]
res_dirs = [os.path.join(root, "src/main/res")]
for line in open(os.path.join(aars, "aar-res.txt")):
    if line.strip():
        package, res = line.rstrip("\n").split("\t")
        extra.append(package)
        res_dirs.append(res)

r_dir, apk = os.path.join(target, "generated-sources/r"), os.path.join(target, "resources.ap_")
os.makedirs(r_dir, exist_ok=True)
manifest, assets = os.path.join(root, "src/main/AndroidManifest.xml"), os.path.join(root, "src/main/assets")
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest, "-I", framework,
       "-J", r_dir, "-F", apk, "--extra-packages", ":".join(dict.fromkeys(extra))]
for res in res_dirs:
    cmd += ["-S", res]
if os.path.isdir(assets):
    cmd += ["-A", assets]
subprocess.run(cmd, check=True)

config = os.path.join(target, "test-config/com/android/tools")
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, "test_config.properties"), "w") as f:
    f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_merged_assets=%s\n"
            "android_custom_package=com.belrebex.uban\n" % (manifest, apk, assets))
