#!/usr/bin/env bash
# Run by pom.xml at generate-sources, with the build directory as $1. Debian's aapt (version 1) makes R for the
# app and for every library package, and the resource apk that Robolectric loads; each AAR's classes go onto the
# class path. Library res/ is copied with four rewrites that aapt 1 needs (see ../shared/ANDROID-BUILD.md).
set -euo pipefail
B=$1
cd "$(dirname "$0")/.."
# Nothing to do when the resource apk is newer than every input (keeps R.java, so builds stay incremental).
if [ -f "$B/app.ap_" ] && [ -z "$(find src/main/res src/main/assets src/main/AndroidManifest.xml build/aapt.sh "$B/aars" -newer "$B/app.ap_" 2>/dev/null | head -1)" ]; then
  exit 0
fi
rm -rf "$B/libres" "$B/generated-sources/r"
mkdir -p "$B/libres" "$B/generated-sources/r" "$B/classes/com/android/tools"
python3 - "$B" <<'PY'
import os, re, sys, zipfile, shutil
b = sys.argv[1]
pkgs, dirs = [], []
for aar in sorted(f for f in os.listdir(b + "/aars") if f.endswith(".aar")):
    name = aar[:-4]
    d = os.path.join(b, "aars", name)
    if not os.path.isdir(d):
        with zipfile.ZipFile(os.path.join(b, "aars", aar)) as z:
            z.extractall(d)
    jars = [os.path.join(d, "classes.jar")]
    if os.path.isdir(d + "/libs"):
        jars += [os.path.join(d, "libs", j) for j in os.listdir(d + "/libs") if j.endswith(".jar")]
    for j in jars:
        if os.path.isfile(j):
            with zipfile.ZipFile(j) as z:
                z.extractall(b + "/classes", [n for n in z.namelist() if not n.upper().endswith((".SF", ".RSA", ".DSA"))])
    if not os.path.isdir(d + "/res") or not os.listdir(d + "/res"):
        continue
    out = os.path.join(b, "libres", name)
    for sub in os.listdir(d + "/res"):
        m = re.search(r"-v(\d+)", sub)
        if m and int(m.group(1)) >= 30:
            continue
        shutil.copytree(os.path.join(d, "res", sub), os.path.join(out, sub))
        for f in os.listdir(os.path.join(out, sub)):
            p = os.path.join(out, sub, f)
            if not f.endswith(".xml"):
                continue
            s = open(p, encoding="utf-8").read()
            if sub.startswith("values"):
                s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
                s = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', s)
                def styleable(m):
                    seen, parts = set(), []
                    for line in re.split(r"(<attr\b[^>]*/>)", m.group(0)):
                        a = re.match(r'<attr\b[^>]*?\bname="([^"]+)"', line)
                        if a:
                            if a.group(1) in seen:
                                continue
                            seen.add(a.group(1))
                            if a.group(1).startswith("android:"):
                                line = re.sub(r'\s+format="[^"]*"', "", line)
                        parts.append(line)
                    return "".join(parts)
                s = re.sub(r"<declare-styleable\b.*?</declare-styleable>", styleable, s, flags=re.S)
            else:
                s = s.replace('"@id/', '"@+id/')
            open(p, "w", encoding="utf-8").write(s)
    dirs.append(out)
    man = open(d + "/AndroidManifest.xml", encoding="utf-8").read()
    pkgs.append(re.search(r'package="([^"]+)"', man).group(1))
open(b + "/libres.args", "w").write("\n".join(dirs) + "\n")
open(b + "/libpkgs.txt", "w").write(":".join(sorted(set(pkgs))))
PY
args=()
while read -r d; do [ -n "$d" ] && args+=(-S "$d"); done < "$B/libres.args"
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" "${assets[@]}" \
  --extra-packages "$(cat "$B/libpkgs.txt")" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$B/generated-sources/r" -F "$B/app.ap_"
root=$(pwd)
case "$B" in /*) ;; *) B="$root/$B";; esac
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.obvavan.video\n' \
  "$B/app.ap_" "$root/src/main/AndroidManifest.xml" > "$B/classes/com/android/tools/test_config.properties"
