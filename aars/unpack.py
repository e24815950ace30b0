#!/usr/bin/env python3
"""Unpacks each AAR that maven-dependency-plugin copied to TARGET/aar into TARGET/unpacked/NAME,
merges their classes.jar and libs/*.jar into TARGET/aar-classes.jar, and lists the res/ folders
and packages for aapt in TARGET/aar-res.txt ("package<TAB>res dir" a line)."""
import os, re, sys, zipfile

target = sys.argv[1]
aar_dir, out_dir = os.path.join(target, "aar"), os.path.join(target, "unpacked")
merged, listing = os.path.join(target, "aar-classes.jar"), os.path.join(target, "aar-res.txt")
aars = sorted(f for f in os.listdir(aar_dir) if f.endswith(".aar"))
newest = max(os.path.getmtime(os.path.join(aar_dir, f)) for f in aars)
if os.path.exists(merged) and os.path.getmtime(merged) >= newest and os.path.exists(listing):
    sys.exit(0)

jars, lines = [], []
for name in aars:
    dest = os.path.join(out_dir, name[:-4])
    with zipfile.ZipFile(os.path.join(aar_dir, name)) as z:
        z.extractall(dest)
    jars.append(os.path.join(dest, "classes.jar"))
    libs = os.path.join(dest, "libs")
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
    res = os.path.join(dest, "res")
    package = re.search(r'package="([^"]+)"', open(os.path.join(dest, "AndroidManifest.xml")).read()).group(1)
    if os.path.isdir(res) and os.listdir(res):
        lines.append(package + "\t" + res)

tmp = merged + ".tmp"
seen = set()
with zipfile.ZipFile(tmp, "w", zipfile.ZIP_DEFLATED) as out:
    for jar in jars:
        if not os.path.exists(jar):
            continue
        with zipfile.ZipFile(jar) as z:
            for entry in z.infolist():
                if entry.filename in seen or entry.filename.startswith("META-INF/MANIFEST"):
                    continue
                seen.add(entry.filename)
                out.writestr(entry, z.read(entry))
os.replace(tmp, merged)
with open(listing, "w") as f:
    f.write("\n".join(lines) + "\n")
