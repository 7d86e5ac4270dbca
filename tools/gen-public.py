#!/usr/bin/env python3
"""Pins the first commit's resource ids: gen-public.py BASEDIR OUTRES.

Reads the hand-written R classes (the record of the ids) and writes OUTRES/values/public.xml for every
name that src/main/res defines, plus every R.id name (declared in OUTRES/values/ids.xml). aapt1 wants
attr at type 0x01, so attr and anim trade type bytes; no code uses their numbers.
"""
import os, re, sys

base, out = sys.argv[1], sys.argv[2]
R_FILES = ['src/main/java/tms/tw/governmentcase/taipeitranwell/R.java'] + \
          ['src/main/java/com/draranix/%s/R.java' % p for p in ('base', 'common', 'lite', 'widget')]
SWAP = {0x01: 0x04, 0x04: 0x01}

ids = {}
for f in R_FILES:
    kind = None
    for line in open(os.path.join(base, f), encoding='utf-8'):
        m = re.match(r'\s*public static final class (\w+)', line)
        if m:
            kind = m.group(1)
            continue
        m = re.match(r'\s*public static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);', line)
        if m and kind != 'styleable':
            value = int(m.group(2), 0)
            if value >> 24 != 0x7f:
                continue
            t = (value >> 16) & 0xff
            ids[(kind, m.group(1))] = (0x7f << 24) | (SWAP.get(t, t) << 16) | (value & 0xffff)

defined = {}  # (type, name as R spells it) -> name in res
res = os.path.join(base, 'src/main/res')
VALUE_TAGS = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'style': 'style', 'attr': 'attr',
              'string-array': 'array', 'integer-array': 'array', 'array': 'array', 'bool': 'bool',
              'integer': 'integer', 'plurals': 'plurals', 'drawable': 'drawable'}
for root, _, files in os.walk(res):
    folder = os.path.basename(root).split('-')[0]
    for f in files:
        if folder == 'values':
            text = open(os.path.join(root, f), encoding='utf-8').read()
            for tag, name in re.findall(r'<([\w-]+)\s[^>]*?name="([^"]+)"', text):
                if tag in VALUE_TAGS:
                    defined[(VALUE_TAGS[tag], name.replace('.', '_'))] = name
            for typ, name in re.findall(r'<item\s+type="(\w+)"\s+name="([^"]+)"', text):
                defined[(typ, name)] = name
            for name, typ in re.findall(r'<item\s+name="([^"]+)"\s+type="(\w+)"', text):
                defined[(typ, name)] = name
        elif folder:
            defined[(folder, f.split('.')[0])] = f.split('.')[0]

os.makedirs(os.path.join(out, 'values'), exist_ok=True)
with open(os.path.join(out, 'values/public.xml'), 'w', encoding='utf-8') as p, \
        open(os.path.join(out, 'values/ids.xml'), 'w', encoding='utf-8') as i:
    p.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    i.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for (kind, name), value in sorted(ids.items(), key=lambda e: e[1]):
        if kind == 'id':
            i.write('  <item type="id" name="%s"/>\n' % name)
        elif (kind, name) not in defined:
            continue
        p.write('  <public type="%s" name="%s" id="0x%08x"/>\n' % (kind, defined.get((kind, name), name), value))
    p.write('</resources>\n')
    i.write('</resources>\n')
