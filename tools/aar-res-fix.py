#!/usr/bin/env python3
"""Rewrites a library's res folder into a form Debian's aapt (aapt1) reads: aar-res-fix.py SRC DST.

<id> tags become <item type="id">; <macro>s are inlined; android: attrs redeclared with a format lose it;
forward @id/ references in layouts become @+id/; percent dimens become fractions; android:lStar
(API 31) is dropped from colour state lists and styles (its styleable entry stays, see fwext in aapt-package.sh).
"""
import os, re, shutil, sys

src, dst = sys.argv[1], sys.argv[2]
shutil.rmtree(dst, ignore_errors=True)
shutil.copytree(src, dst)

macros = {}
for root, _, files in os.walk(dst):
    if os.path.basename(root).startswith('values'):
        for f in files:
            if f.endswith('.xml'):
                for name, val in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(os.path.join(root, f), encoding='utf-8').read()):
                    macros[name] = val.strip()


def inline(text):
    for _ in range(10):
        new = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
        if new == text:
            break
        text = new
    return text


def fix_styleable(m):
    seen, out = set(), []
    for line in m.group(0).split('\n'):
        a = re.search(r'<attr\s+(?:format="[^"]*"\s+)?name="([^"]+)"', line)
        if a and a.group(1) in seen and '/>' in line:
            continue
        if a:
            seen.add(a.group(1))
        out.append(line)
    return '\n'.join(out)


for root, _, files in os.walk(dst):
    values = os.path.basename(root).startswith('values')
    for f in files:
        if not f.endswith('.xml'):
            continue
        p = os.path.join(root, f)
        t = open(p, encoding='utf-8').read()
        o = t
        if values:
            t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
            t = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', t)
            t = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', t)
            t = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', t)
            t = re.sub(r'<attr\s+name="(android:[^"]+)"\s+format="[^"]*"\s*/>', r'<attr name="\1"/>', t)
            t = re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', fix_styleable, t, flags=re.S)
            t = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', t)
            t = re.sub(r'<item name="android:lStar">[^<]*</item>', '', t)
        else:
            t = t.replace('"@id/', '"@+id/')
            t = re.sub(r'\s+android:lStar="[^"]*"', '', t)
        t = inline(t)
        if t != o:
            open(p, 'w', encoding='utf-8').write(t)
