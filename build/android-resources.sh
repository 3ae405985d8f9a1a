#!/usr/bin/env bash
# The Android part of the Maven build (exec-maven-plugin, generate-sources): puts the classes of
# the AARs on the class paths, compiles src/main/res with Debian's aapt (v1) into the resource
# package that Robolectric loads, and writes R for the app and for each library package.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/classes" "$T/android" "$T/generated-sources/r"
mkdir -p "$T/classes" "$T/test-classes" "$T/android/aars" "$T/generated-sources/r"

unpack() { # aar, classes folder
  local d="$T/android/aars/$(basename "$1" .aar)"
  mkdir -p "$d"
  unzip -qo "$1" -d "$d" -x 'jni/*' 'lint.jar' 'proguard.txt' '*.so' 2>/dev/null || true
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$2"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2"; done
  return 0
}
for aar in "$T"/aars/main/*.aar; do unpack "$aar" "$T/classes"; done
for aar in "$T"/aars/all/*.aar; do
  [ -f "$T/aars/main/$(basename "$aar")" ] || { unpack "$aar" "$T/test-classes"; rm -rf "$T/android/aars/$(basename "$aar" .aar)"; }
done

python3 - "$T" <<'PY'
# Rewrites aapt v1 needs on a copy of each AAR's res (they are built for aapt2).
import os, re, shutil, sys
T = sys.argv[1]
out = os.path.join(T, 'android', 'res')
macros = {}
for lib in sorted(os.listdir(os.path.join(T, 'android', 'aars'))):
    res = os.path.join(T, 'android', 'aars', lib, 'res')
    if not os.path.isdir(res):
        continue
    for folder in os.listdir(res):
        m = re.search(r'-v(\d+)$', folder)
        if m and int(m.group(1)) >= 30:
            continue
        for f in os.listdir(os.path.join(res, folder)):
            src = os.path.join(res, folder, f)
            dst = os.path.join(out, lib, folder, f)
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            if not f.endswith('.xml'):
                shutil.copy(src, dst)
                continue
            x = open(src, encoding='utf-8').read()
            if folder.startswith('values'):
                for name, body in re.findall(r'<macro name="([^"]+)">(.*?)</macro>', x, re.S):
                    macros[name] = body.strip()
                x = re.sub(r'\s*<macro name="[^"]+">.*?</macro>', '', x, flags=re.S)
                x = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', x)
                x = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', x)
                x = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', x)
                x = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', x)
                x = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', x)
            else:
                x = x.replace('"@id/', '"@+id/').replace('android:lStar=', 'app:lStar=')
                if 'app:lStar=' in x and 'xmlns:app=' not in x:
                    x = re.sub(r'(<selector|<\w+)', r'\1 xmlns:app="http://schemas.android.com/apk/res-auto"', x, 1)
            open(dst, 'w', encoding='utf-8').write(x)
for root, _, files in os.walk(out):
    for f in files:
        p = os.path.join(root, f)
        if f.endswith('.xml'):
            x = open(p, encoding='utf-8').read()
            y = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), x)
            if y != x:
                open(p, 'w', encoding='utf-8').write(y)
PY

# Assets: the app's own, and the time-zone rules that app.timezone.assets reads (TZDB.dat of threetenbp).
mkdir -p "$T/android/assets/org/threeten/bp"
[ -d src/main/assets ] && cp -r src/main/assets/. "$T/android/assets/"
unzip -p "$(find "${2:-$HOME/.m2/repository}/org/threeten/threetenbp/1.6.8" -name 'threetenbp-1.6.8.jar')" \
  org/threeten/bp/TZDB.dat > "$T/android/assets/org/threeten/bp/TZDB.dat"

args=()
for d in "$T"/android/res/*; do [ -d "$d" ] && args+=(-S "$d"); done
mkdir -p "$T/android/app-r"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -S src/main/res "${args[@]}" -A "$T/android/assets" -I "$FW" \
  -J "$T/generated-sources/r" --extra-packages ro.evdavel.base:app:app.ids:resources:sdk:sdk.resources \
  --output-text-symbols "$T/android" -F "$T/android/resources.ap_"

python3 - "$T" <<'PY'
# Library R classes from each AAR's R.txt, with the app's final ids (as the Android Gradle plugin does).
import os, re, sys
T = sys.argv[1]
ids = {}
for line in open(os.path.join(T, 'android', 'R.txt')):
    kind, typ, name, value = line.rstrip('\n').split(' ', 3)
    ids[(typ, name)] = (kind, value)
missing, written = [], set()
aars = os.path.join(T, 'android', 'aars')
for lib in sorted(os.listdir(aars)):
    rtxt, man = os.path.join(aars, lib, 'R.txt'), os.path.join(aars, lib, 'AndroidManifest.xml')
    if not (os.path.exists(rtxt) and os.path.exists(man)) or os.path.getsize(rtxt) == 0:
        continue
    pkg = re.search(r'package="([^"]+)"', open(man).read()).group(1)
    if pkg in written or pkg == 'com.lorvedor.credex.android':
        continue
    written.add(pkg)
    types = {}
    for line in open(rtxt):
        kind, typ, name, value = line.rstrip('\n').split(' ', 3)
        key = (typ, name)
        if key not in ids and typ == 'styleable' and '_android_lStar' in name:
            key = (typ, name.replace('_android_lStar', '_lStar'))
        if key not in ids:
            missing.append(f'{pkg} {typ} {name}')
            continue
        types.setdefault(typ, []).append(f'    public static {ids[key][0]} {name} = {ids[key][1]};')
    d = os.path.join(T, 'generated-sources', 'r', *pkg.split('.'))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'R.java'), 'w') as f:
        f.write(f'package {pkg};\n\npublic final class R {{\n')
        for typ, lines in types.items():
            f.write(f'  public static final class {typ} {{\n' + '\n'.join(lines) + '\n  }\n')
        f.write('}\n')
if missing:
    print(f"library R: {len(missing)} symbols not in the app table:", sorted(set(" ".join(m.split()[:2]) for m in missing)))
PY
