#!/usr/bin/env bash
# Starts the app as far as this machine allows: the backend stand-in (stubs/backend) in the background,
# then the app's own Application under Robolectric with its launcher screen (AppStartTest), whose texts
# are printed and whose picture is written to target/launcher.png.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q test-compile
mvn -q exec:java -Dexec.mainClass=backend.Backend -Dexec.classpathScope=test &
backend=$!
trap 'kill $backend 2>/dev/null' EXIT
mvn -q surefire:test -Dtest=AppStartTest
